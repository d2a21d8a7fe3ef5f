/*
 * Runs MainActivity through its start, menu pages, Back, pause and resume, drawing with frame()
 * and touching with tap(). After each step it checks GameCanvas's static flags, the activities
 * started and the dialogs shown. Most tests first reach the resting menu, then press a button by
 * its screen point and draw until the menu's sprites are gone.
 */
package ci.shootingcarnival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import utility.Ads;
import utility.Defaultdata;

/** The start, the menu and its pages, Back, pause and resume. */
public class MenuTest extends GameTestBase
{
	@Test
	public void startSetsUpTheWindowAndHandsTheDeviceDetailsToAds() throws Exception
	{
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The package here is ci.shootingcarnival, so Defaultdata builds this store details
		// address from it.
		assertEquals("market://details?id=ci.shootingcarnival", Defaultdata.RateUrl);
		assertNotNull(Ads.AppUserAgent);
		// The advertising id is filled in off the main thread, so this polls 250 times at 20 ms,
		// five seconds, before failing.
		for (int i = 0; i < 250 && Ads.gaid == null; i++)
			Thread.sleep(20);
		assertNotNull(Ads.gaid);
	}

	@Test
	public void splashHandsOverToTheMenuAfterItsTime()
	{
		// The splash clock starts on this first frame; at 1000 ms it still shows, and at 2000 ms
		// it meets SPLASH_TIME and hands over.
		frame();
		advance(1000);
		frame();
		assertTrue(GameCanvas.isSplashscreen);
		advance(1000);
		frame();
		assertFalse(GameCanvas.isSplashscreen);
		assertTrue(GameCanvas.isMainPage);
	}

	@Test
	public void soundIconFlipsTheSoundAndTheMusic()
	{
		toMenu();
		assertTrue(GameCanvas.mp.isPlaying());
		// Each tap on the sound icon flips isPlaySound and the background music together.
		tap(SOUND);
		frame();
		assertFalse(GameCanvas.isPlaySound);
		assertFalse(GameCanvas.mp.isPlaying());
		tap(SOUND);
		frame();
		assertTrue(GameCanvas.mp.isPlaying());
	}

	@Test
	public void playSendsTheSixImagesOffThenStartsARound()
	{
		toMenu();
		tap(PLAY);
		// One tap launches six sprites at once, but the round does not start until frames have
		// carried them off the screen.
		assertEquals(6, GameCanvas.mainPage.spriteObjects.size());
		frame();
		assertFalse(GameCanvas.isGamePlay);
		framesUntil(() -> GameCanvas.isGamePlay);
		assertFalse(GameCanvas.isMainPage);
		assertNotNull(GameCanvas.gamePlay);
	}

	@Test
	public void aboutUsOpensAndBackReturnsToTheMenu()
	{
		toMenu();
		choose(ABOUT_US);
		assertTrue(GameCanvas.isAboutUsPage);
		frame();
		// Back from about us, like help below, goes straight to the menu without a dialog.
		activity.onBackPressed();
		assertFalse(GameCanvas.isAboutUsPage);
		assertTrue(GameCanvas.isMainPage);
	}

	@Test
	public void helpOpensAndBackReturnsToTheMenu()
	{
		toMenu();
		choose(HELP);
		assertTrue(GameCanvas.isHelpPage);
		frame();
		activity.onBackPressed();
		assertFalse(GameCanvas.isHelpPage);
		assertTrue(GameCanvas.isMainPage);
	}

	@Test
	public void moreGamesOpensTheStoreAndTheMenuStays()
	{
		toMenu();
		choose(MORE_GAMES);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Defaultdata.defaultUrl, started.getDataString());
		assertTrue(GameCanvas.isMainPage);
	}

	@Test
	public void scoresSignsInFirstThenOpensTheLeaderboard()
	{
		toMenu();
		// The first press only signs in, setting googleApi and starting nothing; the second, now
		// signed in, opens the leaderboard for a result with request code 2.
		choose(SCORES);
		assertNotNull(MainActivity.googleApi);
		assertNull(shadowOf(activity).getNextStartedActivity());

		choose(SCORES);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboardId),
				started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertTrue(GameCanvas.isMainPage);
	}

	@Test
	public void backOnTheRestingMenuAsksToExit()
	{
		toMenu();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want To Exit", shadowOf(dialog).getTitle().toString());

		// Neutral is the rate button and opens this app's store page; a second Back shows the
		// dialog again and Negative closes it.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Defaultdata.RateUrl, started.getDataString());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	/** A dialog's button click is posted to the main looper. */
	void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backInARoundReturnsToTheMenu()
	{
		startRound();
		// Within a round Back leaves for the menu, and no exit dialog is made, unlike Back on the
		// resting menu.
		activity.onBackPressed();
		assertFalse(GameCanvas.isGamePlay);
		assertTrue(GameCanvas.isMainPage);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pauseOnTheMenuClearsTheSoundAndResumeRestoresIt()
	{
		toMenu();
		// Pause stops the ads timer, turns sound off and blocks menu touches; resume turns all
		// three back on.
		assertTrue(Ads.getInstance().isTimerRunning);
		controller.pause();
		assertFalse(Ads.getInstance().isTimerRunning);
		assertFalse(GameCanvas.isPlaySound);
		assertFalse(GameCanvas.mainPage.isTouch);
		controller.resume();
		assertTrue(Ads.getInstance().isTimerRunning);
		assertTrue(GameCanvas.isPlaySound);
		assertTrue(GameCanvas.mainPage.isTouch);
	}

	@Test
	public void pauseOnTheMenuAfterARoundKeepsTheSoundSetting()
	{
		startRound();
		// The round is left by Back and one menu frame drawn before pausing, and the sound must
		// still be on after resume.
		activity.onBackPressed();
		frame();
		controller.pause().resume();
		assertTrue(GameCanvas.isPlaySound);
	}

	@Test
	public void aSurfaceGoneAndBackLeavesOneGameThreadDrawing() throws Exception
	{
		// Two create and destroy cycles; the first GameThread must stop within a second, so it
		// does not keep drawing beside a later one.
		gameCanvas.surfaceCreated(gameCanvas.getHolder());
		GameThread first = GameCanvas.thread;
		gameCanvas.surfaceDestroyed(gameCanvas.getHolder());
		gameCanvas.surfaceCreated(gameCanvas.getHolder());
		gameCanvas.surfaceDestroyed(gameCanvas.getHolder());
		first.join(1000);
		assertFalse(first.isAlive());
	}

	@Test
	public void tapsWhileASpriteRunsOrOffEveryButtonDoNothing()
	{
		toMenu();
		// This point lies below every button, so no sprite starts and index stays -1.
		tap(new float[] { 640, 700 });
		assertEquals(-1, GameCanvas.mainPage.index);
		assertTrue(GameCanvas.mainPage.spriteObjects.isEmpty());
		assertTrue(GameCanvas.isPlaySound);

		// About us takes index 2 and starts its sprite; the help tap made while that sprite runs
		// is ignored, so about us opens.
		tap(ABOUT_US);
		tap(HELP);
		assertEquals(2, GameCanvas.mainPage.index);
		assertEquals(1, GameCanvas.mainPage.spriteObjects.size());
		framesUntil(() -> GameCanvas.mainPage.index < 0);
		assertTrue(GameCanvas.isAboutUsPage);
		assertFalse(GameCanvas.isHelpPage);
	}
}
