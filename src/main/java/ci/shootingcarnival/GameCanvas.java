/*
 * Hosts the game on a SurfaceView. The constructor records screen size and density in static
 * fields that other classes read, builds the pages and loads sounds and the theme music. A
 * GameThread started with the surface drives onDraw, which uses static flags to draw the splash,
 * main, game, about or help screen. Finger-down touches go to whichever screen those flags select.
 */
package ci.shootingcarnival;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import utility.SoundManager;
import utility.SplashScreen;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback
{
	static GameThread thread;

	public static boolean isSplashscreen = true, isMainPage, isGamePlay,
			isAboutUsPage, isHelpPage, isPlaySound = true;
	public static float sh, sw;
	public SplashScreen splashScreen;
	public static Bitmap topadd;
	public static MainPage mainPage;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static GamePlay gamePlay;
	public AboutUs aboutUsPage;
	public Help helpPage;
	public static MediaPlayer mp;

	public static Context gameContext;
	public static float deviceDpi;

	public GameCanvas(Context context, AttributeSet attrs)
	{

		super(context, attrs);
		getHolder().addCallback(this);
		setFocusable(true);

		DisplayMetrics metrics = getContext().getResources()
				.getDisplayMetrics();
		// Set before the pages below are built, since they and other classes read GameCanvas.sw
		// and sh.
		sw = metrics.widthPixels;
		sh = metrics.heightPixels;
		
		gameContext = context;
		mainPage = new MainPage();
		aboutUsPage = new AboutUs(gameContext, sw, sh);
		helpPage = new Help(gameContext, sw, sh);
		splashScreen = new SplashScreen(gameContext, sw, sh);

		topadd = BitmapFactory.decodeResource(gameContext.getResources(),
				R.drawable.topadd);

		SoundManager.getInstance();
		SoundManager.initSounds(context);
		SoundManager.loadSounds();
		mp = MediaPlayer.create(context, R.raw.thememusic);

		// Bullet and DartBoard read this when constructed to pick their time steps, so it must be
		// set before they exist.
		deviceDpi = gameContext.getResources().getDisplayMetrics().densityDpi;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// A new thread is made on each surface creation, because a finished Java Thread cannot be
		// started again.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Only clears the running flag; the thread is not joined here.
		thread.setRunning(false);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Any exception thrown while drawing a page is caught and its stack trace printed, and the
		// rest of that frame is skipped.
		try
		{
			super.onDraw(canvas);
			if (isSplashscreen)
			{

				splashScreen.SplashCanvas(canvas, sw, sh);

			}

			else
			{
				if (isMainPage && mainPage != null)
				{
					// Checked every main-page frame: start on a MediaPlayer that is already
					// playing keeps it going, and pause silences the theme while sound is off.
					if (GameCanvas.isPlaySound == true)
					{

						mp.start();
						mp.setLooping(true);
					}
					else
						mp.pause();

					mainPage.draw(canvas);
				}

				else if (isGamePlay && gamePlay != null)
				{
					// Nothing is drawn for a round until gamePlay has been assigned elsewhere.
					gamePlay.start();
					gamePlay.draw(canvas);

				}
				else if (isAboutUsPage)
					aboutUsPage.draw(canvas);
				else if (isHelpPage)
					helpPage.draw(canvas);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		// Only ACTION_DOWN is routed; moves and lifts are still consumed by returning true.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :

				if (isMainPage && mainPage != null)
					mainPage.touch(event);
				else if (isGamePlay && gamePlay != null)
					gamePlay.touch(event);
				else if (isAboutUsPage)
					aboutUsPage.touch(event);
				else if (isHelpPage)
					helpPage.touch(event);

				break;
		}
		return true;
	}
}
