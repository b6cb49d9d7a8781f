package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's FacebookSdk: keeps the context it was initialised with. */
public class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
