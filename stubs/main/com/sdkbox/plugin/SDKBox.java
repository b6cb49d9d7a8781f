package com.sdkbox.plugin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the SDKBox plugin host, which is not served: no plugin is loaded, so the lifecycle
 * calls have nothing to forward, and no result or back press is used.
 */
public class SDKBox {
    public static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onBackPressed() {
        return false;
    }
}
