package com.google.android.gms.common;

/** Stand-in for Google Play services' exception of the same name: Play services is missing. */
public class GooglePlayServicesNotAvailableException extends Exception
{
}
