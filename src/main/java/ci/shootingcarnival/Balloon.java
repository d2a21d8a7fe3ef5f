/*
 * Models one balloon target that rises from the bottom edge while swaying sideways. reset draws a
 * random start x, rise speed and sway width from small shuffled lists, and moveZigZag then
 * advances it one frame per call.
 */
package ci.shootingcarnival;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Balloon extends ScoreEffect
{

	Paint paint = new Paint();
	float balloonX;
	float balloonY;
	int imageId;
	static float sw = GameCanvas.sw, sh = GameCanvas.sh;
	int spriteId;
	float speed;
	float curveWidth;
	float sinCtr;
	boolean hit;
	boolean scoreAdded;
	List<Integer> curveWidths = new ArrayList<Integer>(Arrays.asList(-2, 2, -3));

	List<Integer> time = new ArrayList<Integer>(Arrays.asList(200, 150, 250));
	int score = 500;
	final float MIN_BALLOON_X = 0 * sw - 0.2f * sw;
	final float MAX_BALLOON_X = 0.80f * sw;

	public Balloon()
	{
		balloonY = sh;
	}

	public void moveZigZag()
	{

		balloonX += curveWidth * Math.sin(sinCtr);
		balloonY -= speed;
		sinCtr += 0.05f;

	}

	public void setBalloonXY()
	{
		Collections.shuffle(time);
		Collections.shuffle(curveWidths);
		balloonX = randomBetween(MIN_BALLOON_X, MAX_BALLOON_X);
		// Index 1 after a shuffle picks one entry at random; time 200 gives speed sh/200, so the
		// balloon climbs from sh to 0 in 200 moveZigZag calls.
		speed = sh / time.get(1);
		curveWidth = curveWidths.get(1);

	}

	public float randomBetween(float min, float max)
	{
		float range = max - min;
		float rand = (float) Math.random();
		// The floor keeps the offset from min a whole number, so x starts at -0.2*sw and stays
		// below 0.8*sw.
		return (float) (min + Math.floor(rand * range));
	}

	public void reset()
	{
		setBalloonXY();
		balloonY = GameCanvas.sh;
		hit = false;
		scoreAdded = false;
	}

}
