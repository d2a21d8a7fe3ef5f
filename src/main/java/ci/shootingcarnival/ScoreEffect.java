/*
 * Animates a floating score label whose position steps a fixed distance toward a destination on
 * each call and whose text holds its size for a few frames and then shrinks. The caller places it
 * with setScoreEffectCoordinates, may retarget it with setDestinationXY, calls showScore once per
 * frame and calls scoreEffectReset before reuse.
 */
package ci.shootingcarnival;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ScoreEffect {

	Paint textPaint;
	float sw = GameCanvas.sw, sh = GameCanvas.sh;
	Typeface typeFace;
	
	public ScoreEffect()
	{
		textPaint=new Paint();
		
		typeFace = Typeface.createFromAsset(GameCanvas.gameContext.getAssets(), "CooperBlackStd.otf");
		
		textPaint.setTextSize(DEFAULT_TEXT_SIZE);
		
		textPaint.setAntiAlias(true);
		
		textPaint.setColor(Color.BLUE);
		textPaint.setTypeface(typeFace);
		
		tempTextSize = DEFAULT_TEXT_SIZE;
		
		destinationX=sw*0.45f;
		destinationY=sh*0.05f;
	}
	
	float scoreX,scoreY;
	/**
	 * Field initializers run in order before the constructor body, so sh is already set; with
	 * sh=800 the size is 64.
	 */
	final float DEFAULT_TEXT_SIZE = sh*0.01f*8;
	float tempTextSize;
	int textSizecounter;
	float destinationX,destinationY;
	
	
	// steps the score position toward its destination
	public void movingScore()
	{
		// atan2 takes (dx, dy) here, so sin yields the x share and cos the y share of a step of
		// 0.015*sh, cut to an int (12 pixels when sh=800); y uses the x already moved.
		scoreX +=(int) (Math.sin(Math.atan2(destinationX-scoreX, destinationY-scoreY)) *sh*0.001*15 );
		scoreY +=(int) ((float)Math.cos(Math.atan2(destinationX-scoreX, destinationY-scoreY)) *sh*0.001*15 );
	}
	
	public void showScore()
	{
		movingScore();
		textSizecounter++;
		
		// Frames 1 to 9 keep the starting size; frames 10 to 99 shrink it by 0.005*sh each, 4
		// pixels when sh=800; after that the size stays put.
		if(textSizecounter < 10)
			textPaint.setTextSize(tempTextSize);
		else if(textSizecounter >= 10 && textSizecounter < 100)
		{
			tempTextSize -= sh*0.005f;
			textPaint.setTextSize(tempTextSize);
		}
	}
	
	public void setDestinationXY(float destinationX, float destinationY)
	{
			this.destinationX = destinationX;
			this.destinationY = destinationY;
	}
	
	public void setScoreEffectCoordinates(float scoreX, float scoreY) {
	
		this.scoreX = scoreX;
		this.scoreY = scoreY;
	}
	
	public void scoreEffectReset()
	{
		tempTextSize = DEFAULT_TEXT_SIZE;
		textSizecounter = 0;
		// showScore never changes alpha, so this only restores a value that outside code may have
		// faded.
		textPaint.setAlpha(250);
		
		destinationX=sw*0.45f;
		destinationY=sh*0.05f;
	}
}
