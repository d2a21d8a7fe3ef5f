/*
 * Renders the about screen and passes its touches to the ad banner. Each draw call reconfigures
 * two shared static paints, paints MainPage's background, first button and drape, then centres
 * every line of the about string in the lower half and draws the banner last so it sits on top.
 */
package ci.shootingcarnival;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import utility.AddDisplay;

public class AboutUs
{
	Context context;
	/**
	 * Read once, when the class loads, through the static activity reference, so MainActivity must
	 * already be constructed.
	 */
	static String aboutusText = MainActivity.mainActivity
			.getString(R.string.aboutus_text);
	static Paint abtpaint = new Paint();
	static Paint textPaint = new Paint();
	float sw, sh;

	public AboutUs(Context gameContext, float sw, float sh)
	{
		this.sw = sw;
		this.sh = sh;
		this.context = gameContext;
	}

	public void draw(Canvas canvas)
	{

		abtpaint.setTextSize(GameCanvas.sw * 0.025f);
		abtpaint.setARGB(255, 255, 255, 0);
		abtpaint.setTypeface(MainPage.typeFace);
		abtpaint.setFilterBitmap(true);
		abtpaint.setSubpixelText(true);

		textPaint.setTextSize(GameCanvas.sw * 0.03f);
		textPaint.setARGB(250, 204, 0, 102);
		textPaint.setTypeface(MainPage.typeFace);
		textPaint.setFilterBitmap(true);
		textPaint.setSubpixelText(true);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(GameCanvas.sw * 0.01f);

		canvas.drawBitmap(MainPage.background, 0, 0, abtpaint);

		canvas.drawBitmap(MainPage.button[0], sw * 0.25f, sh * 0.1f, abtpaint);

		canvas.drawBitmap(MainPage.drape, 0, 0, abtpaint);

		String[] str = aboutusText.split("\n");
		for (int i = 0; i < str.length; i++)
			canvas.drawText(str[i],
					GameCanvas.sw / 2 - textPaint.measureText(str[i]) / 2,
					GameCanvas.sh * 0.52f + (GameCanvas.sw * 0.05f) * i,
					textPaint);

		AddDisplay.Draw_Add(canvas, 0, 1, GameCanvas.sw, GameCanvas.sh);

	}

	public void touch(MotionEvent event)
	{
		AddDisplay.onTouchEvent(event, 0, 1, GameCanvas.sw, GameCanvas.sh);

	}

}
