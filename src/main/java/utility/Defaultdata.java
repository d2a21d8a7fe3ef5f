package utility;

import android.content.Context;

/**
 * The store addresses that the menu and the exit dialog open.
 */
public class Defaultdata
{
	public static String RateUrl, defaultUrl;

	public static void store(Context context)
	{
		String packageName = context.getPackageName();
		// This app's own page, to rate it.
		RateUrl = "market://details?id=" + packageName;
		// A store search for the apps under this maker's package prefix.
		defaultUrl = "market://search?q=" + packageName.substring(0, packageName.indexOf('.') + 1);
	}
}
