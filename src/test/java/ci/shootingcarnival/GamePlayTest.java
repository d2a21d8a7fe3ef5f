/*
 * Drives a round through GameTestBase. Each test starts with the balloons and targets parked off
 * screen and a first shot from AIM already landed on nothing. A test then centres one object on
 * that landing point and shoots again, so the result rests on where the bullet lands, not on the
 * tap point.
 */
package ci.shootingcarnival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;

/** The round: shots, what they hit and score, the clock and the round's end. */
public class GamePlayTest extends GameTestBase
{
	/**
	 * The tap point; where the bullet lands is read back from the bullet rather than taken to be
	 * AIM.
	 */
	static final float[] AIM = { 640, 300 };

	GamePlay round;
	float[] landing;

	/** A round with everything moved off the field, and where a shot from AIM lands. */
	@Before
	public void startClearedRound()
	{
		startRound();
		round = GameCanvas.gamePlay;
		for (Balloon balloon : round.balloons)
		{
			// Stopped below the screen, so they do not rise into the landing point while frames
			// are drawn.
			balloon.speed = balloon.curveWidth = 0;
			balloon.balloonY = 2 * GameCanvas.sh;
		}
		// The dart board is put at the end of its throw on the bottom edge, away from the landing
		// point.
		round.dartBoard.throwTime = round.dartBoard.endTime;
		round.dartBoard.boardY = GameCanvas.sh;
		for (Targets target : round.targets)
		{
			target.speed = 0;
			target.targetY = -GameCanvas.sh;
		}
		landing = shoot();
	}

	/** Fires from AIM and draws until the shot has landed; returns where it landed. */
	float[] shoot()
	{
		tap(AIM);
		Bullet shot = round.shot;
		// The local shot keeps the lambda on this bullet even if a later tap replaces round.shot;
		// framesUntil fails after 300 frames with no landing.
		framesUntil(() -> shot.hit);
		// The same midpoint that draw hands to hitAt.
		return new float[] { (shot.mainStartX + shot.mainEndX) / 2, (shot.mainStartY + shot.mainEndY) / 2 };
	}

	Targets targetAtLanding()
	{
		Targets target = round.targets[0];
		// Centring the image on the landing point keeps the point inside isUnder's box.
		target.targetX = landing[0] - GamePlay.targetImage.getWidth() / 2f;
		target.targetY = landing[1] - GamePlay.targetImage.getHeight() / 2f;
		return target;
	}

	@Test
	public void aShotOnATargetAddsItsScoreOnce()
	{
		// targets[0] is in the back row, so it scores 300; the repeat shot adds nothing because
		// scoreAdded stays set and, with speed 0, the target never wraps to clear it.
		assertEquals(0, round.score);
		Targets target = targetAtLanding();
		shoot();
		assertTrue(target.hit);
		assertEquals(target.score, round.score);
		shoot();
		assertEquals(target.score, round.score);
	}

	@Test
	public void aBalloonInFrontIsHitFirstThenTheDartBoard()
	{
		Balloon balloon = round.balloons[0];
		balloon.balloonX = landing[0] - GamePlay.balloonImage.getWidth() / 2f;
		balloon.balloonY = landing[1] - GamePlay.balloonImage.getHeight() / 2f;
		round.dartBoard.boardX = landing[0] - GamePlay.dartBoardImage.getWidth() / 2f;
		round.dartBoard.boardY = landing[1] - GamePlay.dartBoardImage.getHeight() / 2f;
		targetAtLanding();

		shoot();
		// 500 is the balloon's score; hitAt stops at the first match, so the dart board and target
		// under the same point are untouched.
		assertEquals(500, round.score);
		assertTrue(balloon.hit);
		assertFalse(round.dartBoard.hit);
		shoot();
		// 1500 - 500 leaves 1000 for the dart board; the hit balloon is skipped and the target
		// behind is not reached.
		assertEquals(1500, round.score);
		assertTrue(round.dartBoard.hit);
	}

	@Test
	public void pauseStopsTheClockAndTheMusicAndResumeGoesOnFromPauseTime()
	{
		// The counter moves only when a frame runs start, and the 20000 ms spent paused are left
		// out after resume.
		advance(5000);
		frame();
		assertEquals(5000, round.gameCurrentTimeCounter);
		controller.pause();
		assertFalse(GameCanvas.mp.isPlaying());
		advance(20000);
		controller.resume();
		assertTrue(GameCanvas.mp.isPlaying());
		frame();
		assertFalse(round.isPause);
		assertEquals(5000, round.gameCurrentTimeCounter);
		advance(1000);
		frame();
		assertEquals(6000, round.gameCurrentTimeCounter);
	}

	@Test
	public void atTheEndNothingScoresTheScoreIsSubmittedAndATapReturnsToTheMenu()
	{
		activity.beginUserInitiatedSignIn();
		Games.Leaderboards.bestScores.clear();
		Targets target = targetAtLanding();
		shoot();
		int score = round.score;
		target.hit = target.scoreAdded = false;

		// This shot is still in flight when the clock passes ROUND_TIME; with the round over, draw
		// no longer draws it or calls hitAt, so the re-armed target stays unhit.
		tap(AIM);
		advance(GamePlay.ROUND_TIME);
		for (int i = 0; i < 30; i++)
			frame();
		assertEquals(score, round.score);
		assertFalse(target.hit);
		assertEquals(Long.valueOf(score),
				Games.Leaderboards.bestScores.get(activity.getString(R.string.leaderboardId)));

		// With the counter at ROUND_TIME, touch returns to the menu instead of firing.
		tap(AIM);
		assertFalse(GameCanvas.isGamePlay);
		assertTrue(GameCanvas.isMainPage);
	}
}
