package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for MoPub's interstitial: load fills it, or fails with no ad unit id; show opens it
 * and, the stand-in closing it at once, reports it dismissed; then it is used up.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String unitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        unitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener l) {
        listener = l;
    }

    public void load() {
        ready = !unitId.isEmpty();
        if (listener == null)
            return;
        if (ready)
            listener.onInterstitialLoaded(this);
        else
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready)
            return;
        ready = false;
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
