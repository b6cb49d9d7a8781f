package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for MoPub's rewarded videos. Loads fail until initializeRewardedVideo ran, and for an
 * empty ad unit id; show plays a loaded unit through at once: started, completed with a reward of
 * rewardAmount, closed (skipping completion when userSkips); then it is used up.
 */
public class MoPubRewardedVideos {
    public static int rewardAmount = 10;
    public static boolean userSkips = false;
    private static boolean initialized;
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void initializeRewardedVideo(Activity activity) {
        initialized = true;
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
    }

    public static void loadRewardedVideo(String adUnitId) {
        boolean fill = initialized && !adUnitId.isEmpty();
        if (fill)
            loaded.add(adUnitId);
        if (listener == null)
            return;
        if (fill)
            listener.onRewardedVideoLoadSuccess(adUnitId);
        else
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (listener == null || !loaded.remove(adUnitId))
            return;
        listener.onRewardedVideoStarted(adUnitId);
        if (!userSkips)
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId),
                    new MoPubReward(rewardAmount));
        listener.onRewardedVideoClosed(adUnitId);
    }
}
