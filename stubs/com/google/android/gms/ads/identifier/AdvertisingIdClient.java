package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising id client, which no registry here serves: each
 * call makes a new random id, as there is no Play services app to ask.
 */
public class AdvertisingIdClient
{
	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			IllegalStateException, GooglePlayServicesNotAvailableException,
			GooglePlayServicesRepairableException
	{
		return new Info(UUID.randomUUID().toString());
	}

	public static class Info
	{
		private final String id;

		public Info(String id)
		{
			this.id = id;
		}

		public String getId()
		{
			return id;
		}
	}
}
