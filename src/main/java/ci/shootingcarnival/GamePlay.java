package ci.shootingcarnival;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import utility.SoundManager;

/**
 * One timed round: balloons rise, a dart board is thrown up and targets slide along planks. A tap
 * fires the bullet, and what it lands on is hit and scores once.
 */
public class GamePlay extends ScreenManager
{
	static final long ROUND_TIME = 60000;
	static final int TARGETS_PER_ROW = 6;
	static final float[] TARGET_ROW_Y = { 0.3f, 0.55f };

	static float sw = GameCanvas.sw, sh = GameCanvas.sh;

	public static Bitmap bullet;
	static Bitmap balloonImage, dartBoardImage, targetImage;

	/**
	 * Decoded and scaled once per class load, like MainPage's bitmaps.
	 */
	static
	{
		bullet = BitmapFactory.decodeResource(GameCanvas.gameContext.getResources(), R.drawable.bullet);
		bullet = Bitmap.createScaledBitmap(bullet, (int)(sw*0.14f), (int)(sh*0.25f), true);

		balloonImage = BitmapFactory.decodeResource(GameCanvas.gameContext.getResources(), R.drawable.balloon);
		balloonImage = Bitmap.createScaledBitmap(balloonImage, (int)(sw*0.06f), (int)(sh*0.15f), true);

		dartBoardImage = BitmapFactory.decodeResource(GameCanvas.gameContext.getResources(), R.drawable.dartboard);
		dartBoardImage = Bitmap.createScaledBitmap(dartBoardImage, (int)(sw*0.09f), (int)(sh*0.16f), true);

		targetImage = BitmapFactory.decodeResource(GameCanvas.gameContext.getResources(), R.drawable.target);
		targetImage = Bitmap.createScaledBitmap(targetImage, (int)(sw*0.06f), (int)(sh*0.1f), true);
	}

	public boolean isPause;
	public long pauseTime, gameCurrentTimeCounter;
	long startTime = -1;
	int score;
	boolean isScoreSubmitted;

	Balloon[] balloons = new Balloon[3];
	DartBoard dartBoard = new DartBoard();
	Targets[] targets = new Targets[TARGET_ROW_Y.length * TARGETS_PER_ROW];
	Bullet shot;

	public GamePlay()
	{
		for (int i = 0; i < balloons.length; i++)
		{
			balloons[i] = new Balloon();
			balloons[i].reset();
			// Each balloon starts further below the screen, so they rise one after another.
			balloons[i].balloonY += i * sh * 0.4f;
		}
		dartBoard.reset();

		// Each row is a ring 1.2*sw long: targets 0.2*sw apart from -0.2*sw to sw. The back row
		// slides right and scores more, the front row slides left.
		for (int row = 0; row < TARGET_ROW_Y.length; row++)
			for (int i = 0; i < TARGETS_PER_ROW; i++)
			{
				Targets target = new Targets(sw * 0.2f * (i - 1), sh * TARGET_ROW_Y[row]);
				target.speed = (row == 0 ? 1 : -1) * sw * 0.004f;
				target.score = row == 0 ? 300 : 200;
				targets[row * TARGETS_PER_ROW + i] = target;
			}

		text_paint.setColor(Color.rgb(140, 0, 50));
		text_paint.setTextSize(sh * 0.07f);
		text_paint.setTypeface(MainPage.typeFace);
		text_stroke.setColor(Color.BLACK);
		text_stroke.setTextSize(sh * 0.07f);
		text_stroke.setTypeface(MainPage.typeFace);
	}

	/**
	 * Called before every frame. Keeps the round's clock, which stops at ROUND_TIME.
	 */
	public void start()
	{
		long now = SystemClock.uptimeMillis();
		if (startTime < 0)
			startTime = now;
		// After a pause the clock goes on from pauseTime, leaving out the time spent paused.
		if (isPause)
		{
			startTime = now - pauseTime;
			isPause = false;
		}
		gameCurrentTimeCounter = Math.min(now - startTime, ROUND_TIME);
	}

	@Override
	public void draw(Canvas canvas)
	{
		boolean isRunning = gameCurrentTimeCounter < ROUND_TIME;

		canvas.drawBitmap(MainPage.background, 0, 0, paint);

		for (float rowY : TARGET_ROW_Y)
			canvas.drawBitmap(MainPage.woodenPlank, 0, sh * rowY + targetImage.getHeight(), paint);

		for (Targets target : targets)
		{
			if (isRunning)
			{
				target.move();
				// A target that leaves one end of its row comes round again from the other, whole.
				if (target.targetX >= sw || target.targetX < -sw * 0.2f)
				{
					target.targetX += target.targetX >= sw ? -sw * 1.2f : sw * 1.2f;
					target.hit = false;
					target.scoreAdded = false;
				}
			}
			if (!target.hit)
				canvas.drawBitmap(targetImage, target.targetX, target.targetY, paint);
		}

		if (isRunning)
		{
			dartBoard.move();
			// Back below the screen: thrown up again.
			if (dartBoard.boardY > sh)
				dartBoard.reset();
		}
		if (!dartBoard.hit)
			canvas.drawBitmap(dartBoardImage, dartBoard.boardX, dartBoard.boardY, paint);

		for (Balloon balloon : balloons)
		{
			if (isRunning)
			{
				balloon.moveZigZag();
				// Gone off the top, or hit and its score text gone: it rises again from the bottom.
				if (balloon.balloonY + balloonImage.getHeight() < 0
						|| (balloon.hit && balloon.tempTextSize <= 0))
					balloon.reset();
			}
			if (!balloon.hit)
				canvas.drawBitmap(balloonImage, balloon.balloonX, balloon.balloonY, paint);
		}

		Bullet shot = this.shot;
		if (isRunning && shot != null && !shot.hit)
		{
			shot.draw(canvas);
			if (shot.reached)
			{
				// The shot lands on the middle of the bullet as last drawn.
				hitAt((shot.mainStartX + shot.mainEndX) / 2, (shot.mainStartY + shot.mainEndY) / 2);
				shot.hit = true;
			}
		}

		if (isRunning)
		{
			for (Balloon balloon : balloons)
				showScore(canvas, balloon, balloon.scoreAdded, balloon.score);
			showScore(canvas, dartBoard, dartBoard.scoreAdded, dartBoard.score);
			for (Targets target : targets)
				showScore(canvas, target, target.scoreAdded, target.score);

			drawText(canvas, "Score " + score, sw * 0.4f, sh * 0.15f);
			drawText(canvas, "Time " + (ROUND_TIME - gameCurrentTimeCounter + 999) / 1000, sw * 0.78f, sh * 0.15f);
		}
		else
		{
			String finalScore = "Final Score " + score;
			drawText(canvas, finalScore, (sw - text_paint.measureText(finalScore)) / 2, sh * 0.45f);
			drawText(canvas, "Tap to go on", (sw - text_paint.measureText("Tap to go on")) / 2, sh * 0.6f);

			if (!isScoreSubmitted && MainActivity.mainActivity.isSignedIn())
			{
				Games.Leaderboards.submitScore(MainActivity.googleApi,
						MainActivity.mainActivity.getString(R.string.leaderboardId), score);
				isScoreSubmitted = true;
			}
		}
	}

	/**
	 * What lies under the landing point is hit, a balloon first as the balloons are in front. Its
	 * score is added once.
	 */
	void hitAt(float x, float y)
	{
		for (Balloon balloon : balloons)
			if (!balloon.scoreAdded && isUnder(x, y, balloon.balloonX, balloon.balloonY, balloonImage))
			{
				balloon.hit = balloon.scoreAdded = true;
				scoreHit(balloon, balloon.score, SoundManager.BALLOON, x, y);
				return;
			}

		if (!dartBoard.scoreAdded && isUnder(x, y, dartBoard.boardX, dartBoard.boardY, dartBoardImage))
		{
			dartBoard.hit = dartBoard.scoreAdded = true;
			scoreHit(dartBoard, dartBoard.score, dartBoard.soundId, x, y);
			return;
		}

		for (Targets target : targets)
			if (!target.scoreAdded && isUnder(x, y, target.targetX, target.targetY, targetImage))
			{
				target.hit = target.scoreAdded = true;
				scoreHit(target, target.score, SoundManager.TARGET, x, y);
				return;
			}
	}

	static boolean isUnder(float x, float y, float left, float top, Bitmap image)
	{
		return x >= left && x < left + image.getWidth() && y >= top && y < top + image.getHeight();
	}

	void scoreHit(ScoreEffect effect, int points, int soundId, float x, float y)
	{
		score += points;
		if (GameCanvas.isPlaySound)
			SoundManager.playSound(soundId, 1.0f);
		effect.setScoreEffectCoordinates(x, y);
		effect.scoreEffectReset();
	}

	/**
	 * A hit's score text flies to the score at the top, shrinking until it is gone.
	 */
	void showScore(Canvas canvas, ScoreEffect effect, boolean scoreAdded, int points)
	{
		if (scoreAdded && effect.tempTextSize > 0)
		{
			effect.showScore();
			canvas.drawText("+" + points, effect.scoreX, effect.scoreY, effect.textPaint);
		}
	}

	void drawText(Canvas canvas, String text, float x, float y)
	{
		canvas.drawText(text, x, y, text_stroke);
		canvas.drawText(text, x, y, text_paint);
	}

	@Override
	public void touch(MotionEvent event)
	{
		if (gameCurrentTimeCounter >= ROUND_TIME)
		{
			// The round is over: the tap returns to the menu.
			GameCanvas.isGamePlay = false;
			GameCanvas.isMainPage = true;
		}
		else
		{
			shot = new Bullet();
			shot.touch(event);
			if (GameCanvas.isPlaySound)
				SoundManager.playSound(SoundManager.SHOT, 1.0f);
		}
	}
}
