/*
 * Exercises LpAdsManager's banners, interstitials, rewarded videos and native express view for
 * both networks. It sends bridge messages the way native code would and reads the replies. Each
 * test starts from a launched AppActivity with ids set, the banner at the bottom, skips off and
 * the message list empty, so last() sees only that test's own replies. Private views are read by
 * reflection, and interstitial readiness is also asked from a separate thread, as native code
 * asks.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.valsalor.ndkwrapper.NativeGame;

import java.util.concurrent.FutureTask;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ad jobs 3-10, run from the launched AppActivity through the native bridge. LpAdsManager
 * is a singleton whose views outlive a test, so each test finds them through its fields and
 * checks only what its own calls change.
 */
@RunWith(RobolectricTestRunner.class)
public class LpAdsManagerTest {
    /**
     * org.json's parser accepts single quotes; %s takes the banner position, Bottom or Top.
     */
    private static final String IDS = "{'AdmobBannerId':'ab','AdmobIntersId':'ai','AdmobRewardId':'ar',"
            + "'MopubBannerId':'mb','MopubIntersId':'mi','BannerPosition':'%s'}";

    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // These flags are static, so a value one test sets would stay until it is reset here.
        MobileAds.userSkips = MoPubRewardedVideos.userSkips = false;
        send("setUpAdsNetworkId", String.format(IDS, "Bottom"));
        // The list is cleared after setup, so replies from the launch and the id setup do not
        // count.
        NativeGame.messages.clear();
    }

    private static void send(String method, String params) {
        AndroidNDKHelper.ReceiveCppMessage(method, params);
    }

    private static String last() {
        String[] m = NativeGame.messages.get(NativeGame.messages.size() - 1);
        // A null parameter string concatenates as "null", so a dismissal reads
        // "interstitialDidDismissScreenComplete null".
        return m[0] + " " + m[1];
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(String name) throws Exception {
        java.lang.reflect.Field f = LpAdsManager.class.getDeclaredField(name);
        f.setAccessible(true);
        // Reads a private field of the singleton; getInstance returns the same object in every
        // test, so its views persist.
        return (T) f.get(LpAdsManager.getInstance());
    }

    /** Native code asks from its own thread while the UI thread runs on. */
    private static boolean intersReadyAskedByTheGame() throws Exception {
        FutureTask<Boolean> ask = new FutureTask<>(LpAdsManager::isIntersReady);
        Thread game = new Thread(ask);
        game.start();
        // Each pass runs pending UI-thread work, then waits up to 10 ms; if isIntersReady waits on
        // the UI thread, this idling is what lets the game thread finish.
        while (game.isAlive()) {
            ShadowLooper.idleMainLooper();
            game.join(10);
        }
        // Returns the game thread's answer, or rethrows what it threw wrapped in
        // ExecutionException.
        return ask.get();
    }

    private static int gravity(View v) {
        // Throws ClassCastException if the view's parent is not a FrameLayout.
        return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
    }

    @Test
    public void setUpKeepsTheIdsAndLogsAMissingKey() {
        send("loadAdmobReward", "{}");
        assertTrue(LpAdsManager.isRewardAdReady());

        ShadowLog.clear();
        // This JSON lacks the MoPub ids and BannerPosition, so the handler throws. Reflection
        // wraps that JSONException, so the bridge's general catch logs it with the JSONException
        // as the cause.
        send("setUpAdsNetworkId", "{'AdmobBannerId':'ab','AdmobIntersId':'ai','AdmobRewardId':''}");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AndroidNDKHelper").get(0);
        assertTrue(item.throwable.getCause() instanceof JSONException);
        // The empty AdmobRewardId, read before the failure, still applies, so loading no longer
        // makes a reward ready.
        send("loadAdmobReward", "{}");
        assertFalse(LpAdsManager.isRewardAdReady());
    }

    @Test
    public void admobBannerShowsAtTopAndHides() throws Exception {
        send("setUpAdsNetworkId", String.format(IDS, "Top"));
        send("showAdmobBanner", "{}");
        View banner = field("mAdmobBanner");
        assertNotNull(banner.getParent());
        // With Top, the banner must not use the bottom-centre gravity.
        assertTrue(gravity(banner) != (Gravity.BOTTOM | Gravity.CENTER));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Hiding both takes the banner out of the layout and disables it; showing it again must
        // undo both.
        send("hideAdmobBanner", "{}");
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isEnabled());
        send("showAdmobBanner", "{}");
        assertTrue(banner.isShown() && banner.isEnabled());
    }

    @Test
    public void admobInterstitialShowsAndReportsItsDismissal() throws Exception {
        // An empty interstitial id never becomes ready, and showing it then sends nothing.
        send("loadAdmobInters", "{'intersId':''}");
        send("showAdmobInters", "{}");
        assertFalse(LpAdsManager.isIntersReady());
        assertTrue(NativeGame.messages.isEmpty());

        send("loadAdmobInters", "{'intersId':'ai'}");
        // Readiness must be the same whether asked on the UI thread or from a game thread.
        assertTrue(LpAdsManager.isIntersReady() && intersReadyAskedByTheGame());
        send("showAdmobInters", "{}");
        assertEquals("interstitialDidDismissScreenComplete null", last());
        assertFalse(LpAdsManager.isIntersReady());
    }

    @Test
    public void admobRewardedVideoGrantsTheNetworksAmount() {
        // The reported rewardValue comes from the network's amount, here 7.
        MobileAds.rewardAmount = 7;
        send("loadAdmobReward", "{}");
        assertTrue(LpAdsManager.isRewardAdReady());
        send("showAdmobReward", "{}");
        assertEquals("showRewardAdComplete {\"isComplete\":true,\"rewardValue\":7}", last());
        assertFalse(LpAdsManager.isRewardAdReady());
    }

    @Test
    public void rewardIsCompleteOnlyWhenTheVideoCompleted() {
        // With the user skipping, both networks report isComplete false; the count of 2 shows one
        // reply per show and no extra reward message.
        MobileAds.userSkips = MoPubRewardedVideos.userSkips = true;
        send("loadAdmobReward", "{}");
        send("showAdmobReward", "{}");
        assertTrue(last().startsWith("showRewardAdComplete {\"isComplete\":false"));
        send("loadMopubReward", "{'rewardId':'mr'}");
        send("showMopubReward", "{'rewardId':'mr'}");
        assertEquals(2, NativeGame.messages.size());
        assertTrue(last().startsWith("showRewardAdComplete {\"isComplete\":false"));
    }

    @Test
    public void admobNativeExpressIsCreatedThenHiddenOrShown() throws Exception {
        // The first call creates and attaches the view even when asked to hide it; the second call
        // hides it, and '2' shows it again.
        send("setAdmobNativeVisible", "{'visible':'0'}");
        View view = field("nativeExpressAdView");
        assertNotNull(view.getParent());
        send("setAdmobNativeVisible", "{'visible':'0'}");
        assertEquals(View.GONE, view.getVisibility());
        send("setAdmobNativeVisible", "{'visible':'2'}");
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void mopubBannerShowsAtBottomHidesAndReloads() throws Exception {
        send("showMopubBanner", "{}");
        View banner = field("mMoPubBanner");
        // The launch set BannerPosition to Bottom, which gives bottom-centre gravity.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(banner));
        assertTrue(banner.isShown());
        send("hideMopubBanner", "{}");
        assertEquals(View.GONE, banner.getVisibility());
        // Reloading does not make a hidden banner visible again.
        send("loadMopubBanner", "{}");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void mopubInterstitialShowsAndReportsItsDismissal() {
        // A null parameter string reaches the handler as a null JSONObject, or as no argument at
        // all.
        send("initMopubInters", null);
        send("loadMopubInters", "{'intersId':'x'}");
        assertTrue(LpAdsManager.isIntersReady());
        send("showMopubInters", "{}");
        assertEquals("interstitialDidDismissScreenComplete null", last());
        assertFalse(LpAdsManager.isIntersReady());
    }

    @Test
    public void mopubRewardedVideoGrantsTheNetworksAmount() {
        MoPubRewardedVideos.rewardAmount = 5;
        send("loadMopubReward", "{'rewardId':'mr'}");
        assertTrue(LpAdsManager.isRewardAdReady());
        send("showMopubReward", "{'rewardId':'mr'}");
        assertEquals("showRewardAdComplete {\"isComplete\":true,\"rewardValue\":5}", last());
        assertFalse(LpAdsManager.isRewardAdReady());
    }

}
