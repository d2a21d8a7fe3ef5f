/*
 * Animates one shot from the touch point. touch stores the position and resets the trajectory,
 * then each draw call grows the shrink amount and steps a constant-acceleration path before
 * drawing the sprite through ScreenManager. Step size and shrink rate depend on screen density.
 */
package ci.shootingcarnival;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Bullet
{

	Paint paint = new Paint();
	float x, y;
	float touchX, touchY;
	float throwTime = 0.0f;
	float throwSpeed = GameCanvas.sh * 0.01f * 15.0f;
	float deltaTime = 0.3f;
	float endTime = 20;
	float ax = GameCanvas.sw * (0.001f) * 4.5f;
	float ay = -GameCanvas.sh * (0.01f) * 4.5f;
	float throwAngle = 88;
	/**
	 * At 88 degrees nearly all launch speed points upward: cos gives about 3.5% of it sideways.
	 */
	float ballVx = (float) (throwSpeed * Math.cos(throwAngle * (Math.PI / 180)));
	float ballVy = (float) (throwSpeed * Math.sin(throwAngle * (Math.PI / 180)));
	int flag = 0;
	boolean hit;
	float mainStartX;
	float mainStartY;
	float mainEndX;
	float mainEndY;
	boolean reached;
	int reduceSizeCounter;

	public Bullet()
	{
		paint.setColor(Color.RED);
		paint.setTextSize(GameCanvas.sw * 0.04f);
		if (GameCanvas.deviceDpi >= 240)
		{
			// Denser screens take bigger time steps: above 320 dpi 0.6, 240 to 320 dpi 0.4,
			// otherwise the 0.3 default.
			if (GameCanvas.deviceDpi > 320)
				deltaTime = 0.6f;
			else
				deltaTime = 0.4f;
		}

	}

	public void draw(Canvas canvas)
	{
		if (GameCanvas.deviceDpi >= 240)
		{
			if (GameCanvas.deviceDpi > 320)
				this.reduceSizeCounter += GameCanvas.sw * (0.001f) * 15.0f;
			else
				this.reduceSizeCounter += GameCanvas.sw * (0.001f) * 10.5;
		}
		else
			reduceSizeCounter += GameCanvas.sw * (0.001f) * 8.0f;

		fire(canvas);
	}

	public void fire(Canvas canvas)
	{
		// Position moves before velocity each step; y subtracts ballVy because screen y grows
		// downward, and ay is negative so upward speed falls.
		if (throwTime < endTime)
		{
			throwTime += deltaTime;
			x = x + ballVx * deltaTime;
			y = y - ballVy * deltaTime;
			ballVx += (ax) * deltaTime;
			ballVy += (ay) * deltaTime;
			mainStartX = x - GamePlay.bullet.getWidth() / 2;
			mainStartY = y;
			// Right and bottom edges pull in by reduceSizeCounter, so the sprite shrinks while its
			// top-left corner follows the path.
			mainEndX = (x - GamePlay.bullet.getWidth() / 2)
					+ GamePlay.bullet.getWidth() - this.reduceSizeCounter;
			mainEndY = y + (GamePlay.bullet.getHeight() - this.reduceSizeCounter);

		}

		// With endTime 20 the threshold is about 4.65; at deltaTime 0.4 throwTime reaches 4.8 on
		// the 12th call, and from then on reached is set every frame.
		if (throwTime < (endTime / 4.3))
		{
			ScreenManager.Draw_Bitmap(mainStartX, mainStartY, mainEndX, mainEndY, canvas, GamePlay.bullet, paint);

		}
		else
		{
			this.reached = true;
			ScreenManager.Draw_Bitmap(mainStartX, mainStartY, mainEndX, mainEndY, canvas, GamePlay.bullet, paint);
		}

	}

	public void reset()
	{

		throwTime = 0.0f;
		throwSpeed = GameCanvas.sh * 0.01f * 10.0f;
		if (GameCanvas.deviceDpi >= 240)
		{
			if (GameCanvas.deviceDpi > 320)
				deltaTime = 0.6f;
			else
				deltaTime = 0.4f;
		}
		endTime = 20;
		ax = GameCanvas.sw * (0.001f) * 4.5f;
		ay = -GameCanvas.sh * (0.01f) * 4.5f;
		throwAngle = 88;
		ballVx = (float) (throwSpeed * Math.cos(throwAngle * (Math.PI / 180)));
		ballVy = (float) (throwSpeed * Math.sin(throwAngle * (Math.PI / 180)));
		// Starts from the stored touch, so touch must set touchX and touchY before calling reset.
		x = touchX;
		y = touchY;
		reduceSizeCounter = 0;
		flag = 0;
		hit = false;

	}

	public void touch(MotionEvent event)
	{

		touchX = event.getX();
		touchY = event.getY();
		reset();

	}

}
