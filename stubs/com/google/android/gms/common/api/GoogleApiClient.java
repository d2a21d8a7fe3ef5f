package com.google.android.gms.common.api;

/** Stand-in for Google Play services' client: the signed-in session that BaseGameActivity hands on. */
public class GoogleApiClient
{
}
