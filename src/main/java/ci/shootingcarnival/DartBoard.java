/*
 * Models a dart board target thrown up from the bottom edge along an arc. reset takes the next of
 * three start x positions in turn and a random speed and angle from shuffled lists, then derives
 * the launch velocity; move steps position and velocity until endTime of simulated time has
 * passed, after which the board stays still.
 */
package ci.shootingcarnival;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import utility.SoundManager;

public class DartBoard extends ScoreEffect
{

	float boardX;
	float boardY;
	float throwAngle;
	public boolean hit;
	float throwSpeed;
	float[] boardXArray;
	float throwTime = 0.0f;
	float deltaTime = 0.1f;
	float endTime = 30;
	float ay = -sh * (0.01f) * 4.5f;
	float ax, ballVx, ballVy;
	/**
	 * Copied from GameCanvas when the class loads, so the screen must be measured before any board
	 * exists.
	 */
	static float sw = GameCanvas.sw, sh = GameCanvas.sh;
	List<Integer> angles = new ArrayList<Integer>(Arrays.asList(110, 100, 95,
			90, 80, 85, 70, 0));
	List<Integer> throwSpeeds = new ArrayList<Integer>(Arrays.asList(0, 23, 24,
			25, 26, 27, 28, 29));
	boolean scoreAdded;
	int score = 1000;
	int imageId = 50;
	int soundId = SoundManager.DARTBOARD;
	static int boardXCounter;

	public float getThrowSpeed()
	{
		return throwSpeed;
	}

	public void setThrowSpeed()
	{
		Collections.shuffle(throwSpeeds);
		float throwSpeedFactor = 0.01f * sh;
		// Index 1 after a shuffle draws one entry at random; 0 is in the list, so a throw can have
		// no speed. An entry of 25 on a 1920-pixel screen gives 480.
		throwSpeed = throwSpeeds.get(1) * throwSpeedFactor;
	}

	public float getThrowAngle()
	{
		return throwAngle;
	}

	public void setThrowAngle()
	{
		Collections.shuffle(angles);
		// Angles above 90 send the board leftward, 90 straight up, and 0 flat to the right.
		throwAngle = angles.get(1);
	}

	public void setInitialVelocity()
	{
		ballVx = (float) (throwSpeed * Math.cos(throwAngle * (Math.PI / 180)));
		ballVy = (float) (throwSpeed * Math.sin(throwAngle * (Math.PI / 180)));
	}

	public void setboardX()
	{
		boardX = boardXArray[boardXCounter];
		// Cycles 0, 1, 2 and back to 0; the counter is static, so all boards share one sequence.
		if (boardXCounter == 2)
			boardXCounter = 0;
		else
			boardXCounter++;
	}

	public DartBoard()
	{
		boardY = sh;
		boardXArray = new float[] { 0.5f * sw, 0.52f * sw, 0.54f * sw };
		if (GameCanvas.deviceDpi > 240)
			deltaTime = 0.2f;
		else
			deltaTime = 0.1f;
	}

	public void move()
	{
		if (throwTime < endTime)
		{
			throwTime += deltaTime;
			boardX = boardX + ballVx * deltaTime;
			boardY = boardY - ballVy * deltaTime;
			ballVx += (ax) * deltaTime;
			ballVy += (ay) * deltaTime;
		}
	}

	public void reset()
	{

		setboardX();
		boardY = sh;
		throwTime = 0;
		setThrowSpeed();
		if (GameCanvas.deviceDpi > 240)
			deltaTime = 0.08f;
		else
			deltaTime = 0.1f;
		endTime = 30;
		ax = 0;
		ay = -sh * (0.01f) * 4.5f;
		setThrowAngle();
		setInitialVelocity();
		hit = false;
		scoreAdded = false;
	}

}
