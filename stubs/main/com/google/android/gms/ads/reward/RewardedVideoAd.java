package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad. A load fills it, or fails with no ad unit id;
 * show plays it through at once: opened, started, rewarded with MobileAds.rewardAmount, completed,
 * closed (skipping reward and completion when MobileAds.userSkips); then it is used up.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
        listener = l;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !adUnitId.isEmpty();
        if (listener == null)
            return;
        if (loaded)
            listener.onRewardedVideoAdLoaded();
        else
            listener.onRewardedVideoAdFailedToLoad(1); // invalid request
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null)
            return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (!MobileAds.userSkips) {
            listener.onRewarded(new RewardItem(MobileAds.rewardAmount));
            listener.onRewardedVideoCompleted();
        }
        listener.onRewardedVideoAdClosed();
    }

    // A video plays through within show, so there is nothing to pause or resume.
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
