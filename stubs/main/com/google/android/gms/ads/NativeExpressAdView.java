package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' native express view: a view that loads like the banner. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
