/*
 * Callbacks through which a rewarded video reports load and playback.
 */
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Set;

/** Stand-in for MoPub's rewarded video listener. */
public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward);

    void onRewardedVideoClosed(String adUnitId);
}
