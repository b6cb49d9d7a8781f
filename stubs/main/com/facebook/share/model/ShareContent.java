package com.facebook.share.model;

import android.os.Bundle;

/** Stand-in for what the Facebook SDK's share and request contents have in common: what they carry to Facebook's app. */
public abstract class ShareContent {
    public final Bundle params = new Bundle();
}
