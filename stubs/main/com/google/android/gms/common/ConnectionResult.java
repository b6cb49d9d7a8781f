package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for Google Play services' result of a failed connect, with the screen that resolves it. */
public class ConnectionResult {
    private final Intent resolution;

    public ConnectionResult(Intent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}
