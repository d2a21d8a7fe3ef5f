package ci.shootingcarnival;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the game about 30 times a second: each frame locks the surface's canvas, lets GameCanvas
 * draw on it and posts it.
 */
public class GameThread extends Thread
{
	static final long FRAME_TIME = 1000 / 30;

	private final SurfaceHolder surfaceHolder;
	private final GameCanvas gameCanvas;
	private volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas)
	{
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	@Override
	public void run()
	{
		while (running)
		{
			long frameStart = System.currentTimeMillis();
			// No canvas while the surface is not ready: the frame is skipped.
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null)
			{
				try
				{
					synchronized (surfaceHolder)
					{
						gameCanvas.onDraw(canvas);
					}
				}
				finally
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}

			long sleepTime = FRAME_TIME - (System.currentTimeMillis() - frameStart);
			if (sleepTime > 0)
			{
				try
				{
					sleep(sleepTime);
				}
				catch (InterruptedException e)
				{
					running = false;
				}
			}
		}
	}
}
