/*
 * Keeps a target's starting point and current position and slides it sideways by speed on each
 * move(). It inherits the score-label animation from ScoreEffect.
 */
package ci.shootingcarnival;

import android.util.DisplayMetrics;

public class Targets extends ScoreEffect{

	float X,Y;
	boolean hit;
	float speed;
	int imageId;
	
	DisplayMetrics displayMetrics = GameCanvas.gameContext.getResources().getDisplayMetrics();
	
	/**
	 * These hide the parent's sw and sh and are read from the display metrics, not from
	 * GameCanvas.
	 */
	float sw  = displayMetrics.widthPixels;
	float sh  = displayMetrics.heightPixels;
	
	float targetX,targetY;
	
	boolean scoreAdded;
	int score;
	
	float width,height;
	
	public Targets(float x,float y)
	{
		X=x;
		Y=y;
		
		targetX = x;
		targetY = y;
		
	}

	public float getTargetX() {
		
		return targetX;
	}
	public float getTargetY() {
		
		return targetY;
	}
	public void move()
	{
		targetX += speed;
	}
}
