package ci.shootingcarnival;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import utility.Ads;

/**
 * Starts MainActivity as the program does, on a 1280x720 landscape screen. Frames are drawn by
 * calling GameCanvas.onDraw on a bitmap's canvas; touches go through the GameCanvas view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase
{
	static final float[] PLAY = { 640, 420 }, ABOUT_US = { 200, 460 }, HELP = { 180, 600 },
			MORE_GAMES = { 1050, 460 }, SCORES = { 1080, 600 }, SOUND = { 630, 610 };

	ActivityController<MainActivity> controller;
	MainActivity activity;
	GameCanvas gameCanvas;
	Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));

	@Before
	public void startActivity()
	{
		// The game keeps its state in statics, which outlive each test's activity.
		GameCanvas.isSplashscreen = GameCanvas.isPlaySound = true;
		GameCanvas.isMainPage = GameCanvas.isGamePlay = GameCanvas.isAboutUsPage = GameCanvas.isHelpPage = false;
		GameCanvas.gamePlay = null;
		MainActivity.googleApi = null;
		Ads.gaid = null;

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		gameCanvas = (GameCanvas) layout.getChildAt(1);
	}

	void frame()
	{
		gameCanvas.onDraw(canvas);
	}

	void framesUntil(BooleanSupplier done)
	{
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			frame();
		assertTrue(done.getAsBoolean());
	}

	void advance(long millis)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
	}

	void tap(float[] point)
	{
		long now = SystemClock.uptimeMillis();
		gameCanvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
		gameCanvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
	}

	/** Past the splash to the resting menu. */
	void toMenu()
	{
		frame();
		advance(2000);
		framesUntil(() -> GameCanvas.isMainPage);
		frame();
	}

	/** Taps a menu button and draws until its sprites are gone and the menu is at rest again. */
	void choose(float[] button)
	{
		tap(button);
		framesUntil(() -> GameCanvas.mainPage.index < 0);
	}

	void startRound()
	{
		toMenu();
		choose(PLAY);
		frame();
	}
}
