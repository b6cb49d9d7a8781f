package com.google.android.gms.common.api;

/** Stand-in for Google Play services' API handle, naming a service a client is built with. */
public final class Api {
}
