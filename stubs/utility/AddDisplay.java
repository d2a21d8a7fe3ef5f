package utility;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ci.shootingcarnival.GameCanvas;
import ci.shootingcarnival.ScreenManager;

/**
 * Stand-in for the ad network's banner, which can't be had here: it draws GameCanvas.topadd as the
 * banner at the top of the screen and takes touches without acting on them, as there is no ad
 * network to send them to.
 */
public class AddDisplay
{
	public static void Draw_Add(Canvas canvas, int position, int type, float sw, float sh)
	{
		ScreenManager.Draw_Bitmap(sw * 0.3f, 0, sw * 0.7f, sh * 0.08f, canvas, GameCanvas.topadd, null);
	}

	public static void onTouchEvent(MotionEvent event, int position, int type, float sw, float sh)
	{
	}
}
