package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google+ services' entry point: only its API handle. */
public final class Plus {
    public static final Api API = new Api();
}
