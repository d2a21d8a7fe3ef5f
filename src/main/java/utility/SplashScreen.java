/*
 * Draws a full-screen splash and, once SPLASH_TIME has passed since the first SplashCanvas call,
 * flips GameCanvas from the splash flag to the main page flag.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;

import ci.shootingcarnival.GameCanvas;
import ci.shootingcarnival.R;

/**
 * Shows the splash image for SPLASH_TIME from its first frame, then hands over to the main page.
 */
public class SplashScreen
{
	static final long SPLASH_TIME = 2000;

	Bitmap splash;
	long startTime = -1;

	public SplashScreen(Context context, float sw, float sh)
	{
		splash = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash);
		splash = Bitmap.createScaledBitmap(splash, (int) sw, (int) sh, true);
	}

	public void SplashCanvas(Canvas canvas, float sw, float sh)
	{
		// Timing starts here rather than in the constructor, so image loading is not counted.
		if (startTime < 0)
			startTime = SystemClock.uptimeMillis();

		canvas.drawBitmap(splash, 0, 0, null);

		if (SystemClock.uptimeMillis() - startTime >= SPLASH_TIME)
		{
			GameCanvas.isSplashscreen = false;
			GameCanvas.isMainPage = true;
		}
	}
}
