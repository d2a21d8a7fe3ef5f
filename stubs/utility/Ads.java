package utility;

/**
 * Stand-in for the ad network's client, which can't be had here. It keeps the device details that
 * MainActivity hands it and marks the ads timer running or stopped; it shows and fetches no ads.
 */
public class Ads
{
	public static String AppUserAgent, IMEI, gaid;

	private static final Ads instance = new Ads();

	public boolean isTimerRunning;

	public static Ads getInstance()
	{
		return instance;
	}

	public void startTimer()
	{
		isTimerRunning = true;
	}

	public void stopTimer()
	{
		isTimerRunning = false;
	}
}
