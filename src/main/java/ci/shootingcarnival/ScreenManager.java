/*
 * Abstract base for full-screen pages. Its constructor reads the real display size into width and
 * height and prepares anti-aliased fill and stroke paints. Subclasses supply draw and touch.
 */
package ci.shootingcarnival;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public abstract class ScreenManager {
	
	protected float width,height;
	
	protected float touchx,touchy;
	
	DisplayMetrics displayMetrics = new DisplayMetrics();
	
	protected Paint paint = new Paint();
	
	protected Paint text_paint = new Paint();
	protected Paint text_stroke = new Paint();
	
	public ScreenManager() 
	{	
		// Replaces the DisplayMetrics object made at field init with the one owned by the
		// resources.
		displayMetrics = GameCanvas.gameContext.getResources().getDisplayMetrics();
		
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		text_paint.setAntiAlias(true);
		
		text_stroke.setAntiAlias(true);
		text_stroke.setStyle(Paint.Style.STROKE);
		text_stroke.setStrokeWidth(2f);
	}
	
	/**
	 * Stretches the whole image into the box from (x1,y1) top-left to (x2,y2) bottom-right, so the
	 * aspect ratio follows the box.
	 */
	public static void Draw_Bitmap(float x1,float y1,float x2,float y2,Canvas canvas,Bitmap image,Paint p)
	{
		Rect src = new Rect(0,0,image.getWidth(),image.getHeight());
		RectF dst = new RectF(x1,y1,x2,y2);
		
		canvas.drawBitmap(image,src, dst, p);
	}
	
	public abstract void draw(Canvas canvas);
	
	public abstract void touch(MotionEvent event);
}
