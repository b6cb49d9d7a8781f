package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost SDK. This program never opens a Chartboost ad, so there is nothing
 * to start or stop, and a back press never closes one.
 */
public class Chartboost {
    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }
}
