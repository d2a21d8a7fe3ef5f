/*
 * Runs the game activity. onCreate keeps the window full-screen and awake, sets the layout, stores
 * default data and hands the WebView user agent, the telephony device ID and, from a background
 * thread, the advertising ID to Ads. The back key and lifecycle callbacks switch screens by
 * flipping GameCanvas's static flags, confirm before exiting, stop or start the ad timer and save
 * or restore the sound setting. The instance is published in a static field that the about and
 * help screens read when they load.
 */
package ci.shootingcarnival;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mga.googlelogin.BaseGameActivity;

import java.io.IOException;

import utility.Ads;
import utility.Defaultdata;

public class MainActivity extends BaseGameActivity
{

	public static MainActivity mainActivity;

	public MainActivity()
	{
		// Set in the constructor, so the reference exists before onCreate runs and before AboutUs
		// and Help load their text.
		mainActivity = this;
	}

	public boolean soundFlag;
	private String UserAgent;
	WebView mwebView;
	Ads objAds = Ads.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_main);
		Defaultdata.store(getApplicationContext());

		mwebView = findViewById(R.id.webView1);
		// The WebView comes from the layout, so setContentView must run first or findViewById
		// returns null.
		UserAgent = mwebView.getSettings().getUserAgentString();
		Ads.AppUserAgent = UserAgent;

		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		Ads.IMEI = telephonyManager.getDeviceId();

		try
		{
			getIdThread();
		}
		catch (IllegalStateException e1)
		{
			e1.printStackTrace();
		}

	}

	public void getIdThread()
	{
		try
		{
			Thread t = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					synchronized (this)
					{
						AdvertisingIdClient.Info adInfo = null;
						try
						{
							// This lookup blocks on Play services and may not be called on the
							// main thread, which is why it runs inside a new thread.
							adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getBaseContext());
						}
						catch (IllegalStateException e)
						{
							e.printStackTrace();
						}
						catch (GooglePlayServicesRepairableException e)
						{
							e.printStackTrace();
						}
						catch (IOException e)
						{
							// Unrecoverable error connecting to Google Play services (e.g.,
							// the old version of the service doesn't support getting AdvertisingId).
						}
						catch (GooglePlayServicesNotAvailableException e)
						{
							// Google Play services is not available entirely.
						}
						// When the lookup threw, adInfo is still null; the exception from getId is
						// swallowed and Ads.gaid keeps its previous value.
						try
						{
							Ads.gaid = adInfo.getId();
						}
						catch (Exception exception)
						{

						}
					}
				}
			});
			t.start();
		}
		catch (Exception e) {}
	}

	@Override
	public void onBackPressed()
	{

		System.out.println("back pressed");
		// Back walks the screens by flags: from a round to the main page, from the main page to an
		// exit dialog when mainPage.index is below zero, and from about or help back to the main
		// page.
		if (GameCanvas.isGamePlay)
		{
			GameCanvas.isGamePlay = false;
			GameCanvas.isMainPage = true;

		}
		else if (GameCanvas.isMainPage && GameCanvas.mainPage.index < 0)
		{
			AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
			alertBox.setCancelable(false);
			alertBox.setTitle("Do You Want To Exit").setIcon(R.drawable.icon);
			alertBox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{

							// Ends the whole process, not just this activity.
							System.exit(0);
						}
					});

			alertBox.setNeutralButton("Rate It", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Opens Defaultdata.RateUrl in whichever app handles ACTION_VIEW for it.
					Intent rateIntent = new Intent(
							Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
					startActivity(rateIntent);

				}
			});

			alertBox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{

							dialog.cancel();

						}
					});
			alertBox.show();
		}
		else if (GameCanvas.isAboutUsPage)
		{
			GameCanvas.isAboutUsPage = false;
			GameCanvas.isMainPage = true;
		}
		else if (GameCanvas.isHelpPage)
		{
			GameCanvas.isHelpPage = false;
			GameCanvas.isMainPage = true;
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		objAds.stopTimer();
		// The sound setting is kept in soundFlag and then cleared, so the main page's next frame
		// pauses the theme through GameCanvas.onDraw.
		if (GameCanvas.isMainPage && GameCanvas.mainPage != null)
		{
			GameCanvas.mainPage.isTouch = false;
			soundFlag = GameCanvas.isPlaySound;
			GameCanvas.isPlaySound = false;
		}
		// A round left for the menu stays in gamePlay: saving the sound again here would overwrite
		// the setting saved above with the cleared one.
		else if (GameCanvas.gamePlay != null)
		{
			GameCanvas.gamePlay.isPause = true;
			// Records the round's time counter at the moment of pausing.
			GameCanvas.gamePlay.pauseTime = GameCanvas.gamePlay.gameCurrentTimeCounter;
			soundFlag = GameCanvas.isPlaySound;
			GameCanvas.mp.pause();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		objAds.startTimer();
		if (GameCanvas.isMainPage && GameCanvas.mainPage != null)
		{
			GameCanvas.mainPage.isTouch = true;
			GameCanvas.isPlaySound = soundFlag;
		}

		// This runs apart from the check above, so it also applies while the main page shows if a
		// round exists and is marked paused; the music restarts only when the saved flag is on.
		if (GameCanvas.gamePlay != null && GameCanvas.gamePlay.isPause)
		{
			if (soundFlag == true)
			{
				GameCanvas.isPlaySound = soundFlag;
				GameCanvas.mp.start();
			}
		}

	}

	@Override
	public void onSignInFailed() {}

	@Override
	public void onSignInSucceeded()
	{
		// Keeps the signed-in client in the public static googleApi.
		googleApi = getApiClient();

	}

	public static GoogleApiClient googleApi;

}
