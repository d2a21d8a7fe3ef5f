package com.mga.googlelogin;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the sign-in activity that the game extends. There is no account service here, so a
 * sign-in the user begins succeeds at once.
 */
public abstract class BaseGameActivity extends Activity
{
	private GoogleApiClient apiClient;

	public boolean isSignedIn()
	{
		return apiClient != null;
	}

	public GoogleApiClient getApiClient()
	{
		return apiClient;
	}

	public void beginUserInitiatedSignIn()
	{
		apiClient = new GoogleApiClient();
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
