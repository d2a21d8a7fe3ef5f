package ci.shootingcarnival;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: plays the host's part for MainActivity on a landscape 1280x720 screen and lets the
 * game's own GameThread draw. Run by `mvn -q test -Dtest=Launch -Dtaps="X,Y X,Y back no ..."`:
 * after the splash, each item taps that point, presses Back, or presses a dialog's button (yes,
 * rate, no); then it writes the screen to target/screen-N.png and prints what shows.
 */
@Config(shadows = Launch.BitmapSurfaceView.class)
public class Launch extends GameTestBase
{
	/** The surface: its holder locks a Canvas on the screen bitmap. */
	@Implements(SurfaceView.class)
	public static class BitmapSurfaceView extends ShadowSurfaceView
	{
		static Bitmap screen;

		final FakeSurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas()
			{
				return new Canvas(screen);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder()
		{
			return holder;
		}
	}

	@Test
	public void run() throws Exception
	{
		BitmapSurfaceView.screen = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		gameCanvas.surfaceCreated(gameCanvas.getHolder());

		waitFor(2500);
		show(0, "start");
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		for (int i = 0; i < taps.length; i++)
		{
			if (taps[i].isEmpty())
				continue;
			act(taps[i]);
			waitFor(1500);
			show(i + 1, taps[i]);
		}
		gameCanvas.surfaceDestroyed(gameCanvas.getHolder());
	}

	void act(String tap)
	{
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		switch (tap)
		{
			case "back" :
				activity.onBackPressed();
				break;
			case "yes" :
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				break;
			case "rate" :
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
				break;
			case "no" :
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			default :
				String[] xy = tap.split(",");
				tap(new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) });
		}
	}

	/** Lets real time pass for the GameThread and the same time on Android's clock. */
	void waitFor(long millis) throws InterruptedException
	{
		for (long t = 0; t < millis; t += 50)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	void show(int n, String tap) throws Exception
	{
		String file = "target/screen-" + n + ".png";
		synchronized (gameCanvas.getHolder())
		{
			try (FileOutputStream out = new FileOutputStream(file))
			{
				BitmapSurfaceView.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println(tap + " -> " + file + ": splash=" + GameCanvas.isSplashscreen + " mainPage="
				+ GameCanvas.isMainPage + " gamePlay=" + GameCanvas.isGamePlay + " aboutUs="
				+ GameCanvas.isAboutUsPage + " help=" + GameCanvas.isHelpPage + " sound=" + GameCanvas.isPlaySound);
		if (GameCanvas.isGamePlay && GameCanvas.gamePlay != null)
			System.out.println("  round: score " + GameCanvas.gamePlay.score + ", time "
					+ GameCanvas.gamePlay.gameCurrentTimeCounter / 1000 + " s");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("  dialog: " + shadowOf(dialog).getTitle());
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;)
			System.out.println("  started: " + started.getAction() + " " + started.getData()
					+ (started.getExtras() != null ? " " + started.getExtras() : ""));
	}
}
