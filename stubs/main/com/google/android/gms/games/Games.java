package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Play Games services' entry point: only its API handle. */
public final class Games {
    public static final Api API = new Api();
}
