package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view: a real FrameLayout. loadAd fills it and tells the
 * listener, or, with no ad unit id, reports the failure.
 */
public class AdView extends FrameLayout {
    private String unitId = "";
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (unitId.isEmpty())
            listener.onAdFailedToLoad(1); // invalid request
        else
            listener.onAdLoaded();
    }
}
