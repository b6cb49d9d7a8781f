package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Google Mobile Ads' entry point: one rewarded video ad per activity. rewardAmount is
 * what the network grants for a watched video; with userSkips the user closes each video before
 * its end.
 */
public class MobileAds {
    public static int rewardAmount = 10;
    public static boolean userSkips = false;
    private static final Map<Context, RewardedVideoAd> ads = new WeakHashMap<>();

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return ads.computeIfAbsent(context, c -> new RewardedVideoAd());
    }
}
