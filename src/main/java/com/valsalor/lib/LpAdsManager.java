/*
 * Drives AdMob, MoPub and Chartboost ads for a native game layer. A lazily created singleton
 * passes itself to AndroidNDKHelper, the public methods taking a JSONObject act on ads, and
 * results go back as named messages through SendMessageWithParameters. setUpAdsNetworkId should
 * run first, since the banner methods act only when the matching stored banner id is non-empty.
 * Banners are created on first show, added hidden to the activity's content view, then switched
 * between VISIBLE and GONE. Interstitial and rewarded listeners share static readiness flags and
 * reward fields, and the lifecycle methods forward to the activity's rewarded-video instance and
 * Chartboost.
 */
package com.valsalor.lib;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LpAdsManager {
    /**
     * The single instance, created on the first getInstance call.
     */
    private static LpAdsManager m_sInstance;
    /**
     * Static so the static isIntersReady can check it; each loadAdmobInters call assigns a new
     * instance here.
     */
    private static InterstitialAd mAdmobInterstitial = null;
    private static MoPubInterstitial mMopubInterstitial = null;
    /**
     * Set once MoPub rewarded video has been initialized, so repeated setUpAdsNetworkId calls
     * initialize it only once.
     */
    static boolean initRewardMopub = false;
    private NativeExpressAdView nativeExpressAdView;
    private AdView mAdmobBanner = null;
    private MoPubView mMoPubBanner = null;
    /**
     * Written by the check that isIntersReady posts to the UI thread, and read by the calling
     * thread after the latch is released or the wait times out.
     */
    private static boolean _isIntersReady;

    /**
     * Ad unit ids filled by setUpAdsNetworkId; while a banner id stays empty, the show, hide and
     * init methods for that banner do nothing.
     */
    private String mAdmobBannerId = "";
    private String mAdmobIntersId = "";
    private String mAdmobRewardId = "";
    private String mMopubBannerId = "";
    private String mMopubIntersId ="";
    /**
     * Only the exact value "Top" puts banners at the top; any other value places them at the
     * bottom centre.
     */
    private String mBannerPosition = "Bottom";

    /**
     * Reward amount and completion flag recorded by the rewarded callbacks and sent with
     * showRewardAdComplete on close; the close resets the flag to false, while the amount keeps
     * its last value.
     */
    private int _rewardValue = 0;
    private boolean _isCompleteVideo = false;
    /**
     * Shared by the AdMob and MoPub rewarded listeners: true after a successful load, false after
     * a failed load or a close.
     */
    private static boolean _isRewardAdReady = false;


    /**
     * Lazy creation on the first call, which also runs the constructor's registration with
     * AndroidNDKHelper.
     */
    public static LpAdsManager getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpAdsManager();
        }
        return m_sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object; the constructor hands this
     * instance to AndroidNDKHelper.SetNDKReceiver.
     */
    private LpAdsManager() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }


    public void onCreate() {
    }

    ;

    public void onPause() {
        // Pauses the rewarded-video instance tied to the activity when the activity pauses;
        // onResume and onDestroy do the same for resume and destroy.
        RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(ValsaLor.getActivity());
        if (mAd != null) {
            mAd.pause(ValsaLor.getActivity());
        }
    }

    ;

    public void onResume() {
        RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(ValsaLor.getActivity());
        if (mAd != null) {
            mAd.resume(ValsaLor.getActivity());
        }
    }

    ;

    public void onStart() {
        // Chartboost lifecycle hooks, called from the activity's onStart and onStop.
        Chartboost.onStart(ValsaLor.getActivity());
    }

    public void onStop() {
        Chartboost.onStop(ValsaLor.getActivity());
    }

    ;

    public void onDestroy() {
        RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(ValsaLor.getActivity());
        if (mAd != null) {
            mAd.destroy(ValsaLor.getActivity());
        }
    }

    ;

    public boolean onBackPressed() {
        // Passes Chartboost's result back so the caller knows whether Chartboost consumed the back
        // press.
        return Chartboost.onBackPressed();
    }


    public void setUpAdsNetworkId(JSONObject jObj) throws JSONException {

        // getString throws JSONException when a key is missing; the ids read before that key keep
        // their new values and the MoPub initialization below is skipped.
        mAdmobBannerId = jObj.getString("AdmobBannerId");
        mAdmobIntersId = jObj.getString("AdmobIntersId");
        mAdmobRewardId = jObj.getString("AdmobRewardId");
        mMopubBannerId = jObj.getString("MopubBannerId");
        mMopubIntersId = jObj.getString("MopubIntersId");
        mBannerPosition = jObj.getString("BannerPosition");

        // MoPub rewarded video is initialized once per process here, and loadMopubReward relies on
        // that having happened.
        if(!initRewardMopub)
        {
            MoPubRewardedVideos.initializeRewardedVideo(ValsaLor.getActivity());
            initRewardMopub = true;
        }
    }

    private void initAdmobBanner() {
        // Does nothing when the banner already exists or no AdMob banner id is set.
        if (mAdmobBanner == null && !mAdmobBannerId.equals("")) {
            // Creating the banner also adds FLAG_KEEP_SCREEN_ON to the activity window.
            ValsaLor.getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Full display width, used only by the top layout. On a display 1080 pixels wide the
            // top banner is 1080 wide with wrap-content height; the bottom layout instead wraps
            // the banner and centres it with gravity.
            int w = getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay()).x;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParams_bot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_bot.gravity = Gravity.BOTTOM | Gravity.CENTER;

            mAdmobBanner = new AdView(ValsaLor.getActivity());
            mAdmobBanner.setAdSize(AdSize.SMART_BANNER);
            mAdmobBanner.setAdUnitId(mAdmobBannerId);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(ValsaLor.teDv)
                    .build();
            mAdmobBanner.loadAd(adRequest);
            // Starts hidden; showAdmobBanner makes it visible, and the ad request above is already
            // under way.
            mAdmobBanner.setVisibility(View.GONE);

            if (mBannerPosition.equals("Top")) {
                ValsaLor.getActivity().addContentView(mAdmobBanner, layoutParams);
            } else {
                ValsaLor.getActivity().addContentView(mAdmobBanner, layoutParams_bot);
            }
        }
    }

    /**
     * Uses the "intersId" from the map, not the stored mAdmobIntersId. Each call builds a new
     * interstitial and replaces the field's reference, and its dismissal sends
     * interstitialDidDismissScreenComplete with null parameters.
     */
    public void loadAdmobInters(JSONObject map)
            throws JSONException {
        String id = map.getString("intersId");
        Log.d("ads", "id ne" + id);
        mAdmobInterstitial = new InterstitialAd(ValsaLor.getActivity());
        mAdmobInterstitial.setAdUnitId(id);
        mAdmobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AndroidNDKHelper.SendMessageWithParameters("interstitialDidDismissScreenComplete", null);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(ValsaLor.teDv)
                .build();
        mAdmobInterstitial.loadAd(adRequest);

    }

    /**
     * Shows the ad only once one exists and has finished loading; in every other case it only logs
     * or does nothing.
     */
    public void showAdmobInters(JSONObject map) {

        if (mAdmobInterstitial == null) {
            Log.d("ads", "nul nu ll l ldladlsaldsal");
        } else if (mAdmobInterstitial.isLoaded()) {
            Log.d("ads", "show show show sh");
            mAdmobInterstitial.show();
        }

    }

    /**
     * Creates the banner on first use on the calling thread, then posts a change to enabled and
     * VISIBLE to the UI thread; with an empty banner id nothing happens.
     */
    public void showAdmobBanner(JSONObject map) {
        if (!mAdmobBannerId.equals("")) {
            if (mAdmobBanner == null) {
                initAdmobBanner();
            }
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mAdmobBanner.isEnabled()) {
                        mAdmobBanner.setEnabled(true);
                    }
                    mAdmobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Acts only on a banner that already exists, setting it disabled and GONE on the UI thread.
     */
    public void hideAdmobBanner(JSONObject map) {
        if (!mAdmobBannerId.equals("") && mAdmobBanner != null) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdmobBanner.isEnabled()) {
                        mAdmobBanner.setEnabled(false);
                    }
                    mAdmobBanner.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the listener on the shared rewarded-video instance before loading mAdmobRewardId, so
     * these callbacks drive _isRewardAdReady and the reward fields.
     */
    public void loadAdmobReward(JSONObject map) {
        RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(ValsaLor.getActivity());
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Builds the close payload from what onRewarded recorded; after onRewarded with
                // amount 10 it sends isComplete true and rewardValue 10, while a close with no
                // reward sends isComplete false.
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("isComplete", _isCompleteVideo);
                    jObj.put("rewardValue", _rewardValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AndroidNDKHelper.SendMessageWithParameters("showRewardAdComplete", jObj);
                // Resets both flags after sending, so the next show needs a new load and a new
                // reward.
                _isRewardAdReady = false;
                _isCompleteVideo = false;
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                _isCompleteVideo = true;
                _rewardValue = rewardItem.getAmount();

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                _isRewardAdReady = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                _isRewardAdReady = false;
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        // Unlike the banner and interstitial requests, this request adds no test devices.
        mAd.loadAd(mAdmobRewardId, new AdRequest.Builder().build());

    }

    /**
     * Shows only if the last load has finished; otherwise the call does nothing.
     */
    public void showAdmobReward(JSONObject map) {
        RewardedVideoAd mAd = MobileAds.getRewardedVideoAdInstance(ValsaLor.getActivity());
        if (mAd.isLoaded())
            mAd.show();
    }


    /**
     * Creates the centred medium-rectangle view once, adds it to the content view, then sets its
     * size and unit id and requests an ad.
     */
    void initAdmobNativeExpress() {
        if (nativeExpressAdView == null) {

            int width = getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay()).x;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParams_center = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_center.gravity = Gravity.CENTER;

            nativeExpressAdView = new NativeExpressAdView(ValsaLor.getActivity());
            ValsaLor.getActivity().addContentView(nativeExpressAdView,layoutParams_center);

            nativeExpressAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            nativeExpressAdView.setAdUnitId("YOUR_NATIVE_EXPRESS_AD_UNIT_ID");
            nativeExpressAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(ValsaLor.teDv)
                    .build();
            nativeExpressAdView.loadAd(adRequest);
        }
    }

    /**
     * The first call only creates and loads the view and ignores "visible". Later calls parse
     * "visible" as an integer, where 0 hides the view and any other number shows it, so "2" shows
     * it. A non-numeric value throws NumberFormatException.
     */
    void setAdmobNativeVisible(JSONObject jObj)throws JSONException{
        if(nativeExpressAdView == null){
            initAdmobNativeExpress();
        }else{
            String visible = jObj.getString("visible");
            boolean isVisible = false;
            if(Integer.parseInt(visible) != 0){
                isVisible = true;
            }
            if(!isVisible){
                nativeExpressAdView.setVisibility(View.GONE);
            }
            else{
                nativeExpressAdView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Does the same as initAdmobBanner for MoPub: sets the keep-screen-on flag, creates the view
     * hidden, and places it at the top or bottom. Its listener callbacks are all empty.
     */
    private void initMopubBanner() {
        if (mMoPubBanner == null && !mMopubBannerId.equals("")) {
            ValsaLor.getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            int w = getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay()).x;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParams_bot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_bot.gravity = Gravity.BOTTOM | Gravity.CENTER;

            mMoPubBanner = new MoPubView(ValsaLor.getActivity());
            mMoPubBanner.setAdUnitId(mMopubBannerId);
            mMoPubBanner.loadAd();

            mMoPubBanner.setVisibility(View.GONE);
            mMoPubBanner.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView moPubView) {
                }

                @Override
                public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
                }

                @Override
                public void onBannerExpanded(MoPubView moPubView) {
                }

                @Override
                public void onBannerCollapsed(MoPubView moPubView) {
                }

                @Override
                public void onBannerClicked(MoPubView moPubView) {
                }
            });

            if (mBannerPosition.equals("Top")) {
                ValsaLor.getActivity().addContentView(mMoPubBanner, layoutParams);
            } else {
                ValsaLor.getActivity().addContentView(mMoPubBanner, layoutParams_bot);
            }
        }
    }

    /**
     * Creates the MoPub interstitial only if none exists and an id is set; it attaches no listener
     * and starts no load.
     */
    public void initMopubInters() {
        if (mMopubInterstitial == null && !mMopubIntersId.equals("")) {
            mMopubInterstitial = new MoPubInterstitial(ValsaLor.getActivity(), mMopubIntersId);
        }
    }

    /**
     * The non-empty "intersId" only decides whether to load. The ad unit used is mMopubIntersId
     * from setUpAdsNetworkId. Each call destroys and replaces the previous interstitial, and
     * dismissal sends interstitialDidDismissScreenComplete with null parameters.
     */
    public void loadMopubInters(JSONObject map)
            throws JSONException {
        String id = map.getString("intersId");
        if (!id.equals("")) {
            if (mMopubInterstitial != null)
                mMopubInterstitial.destroy();
            mMopubInterstitial = new MoPubInterstitial(ValsaLor.getActivity(), mMopubIntersId);
            mMopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {


                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    AndroidNDKHelper.SendMessageWithParameters("interstitialDidDismissScreenComplete", null);
                }


            });
            mMopubInterstitial.load();
        }
    }

    /**
     * The check is repeated inside the runnable because loadMopubInters can replace the field
     * before the UI thread runs it; the ad is shown only once it is ready.
     */
    public void showMopubInters(JSONObject map) {
        if (mMopubInterstitial != null) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMopubInterstitial != null && mMopubInterstitial.isReady()) {
                        mMopubInterstitial.show();
                    }
                }
            });
        }
    }

    /**
     * Reloads an existing banner but never creates one, so showMopubBanner must have run before
     * this has any effect.
     */
    public void loadMopubBanner(JSONObject map) {
        if (mMoPubBanner != null && !mMopubBannerId.equals("")) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoPubBanner != null) {
                        mMoPubBanner.loadAd();
                    }
                }
            });
        }
    }

    /**
     * Creates the banner on the first call, then sets it VISIBLE on the UI thread when a MoPub
     * banner id is set.
     */
    public void showMopubBanner(JSONObject map) {
        if (mMoPubBanner == null) {
            initMopubBanner();
        }
        if (!mMopubBannerId.equals("")) {
            Log.d("hahaha", "show mopub ne");
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoPubBanner != null) {
                        mMoPubBanner.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Hides the banner on the UI thread only if it exists and an id is set.
     */
    public void hideMopubBanner(JSONObject map) {
        if (mMoPubBanner != null && !mMopubBannerId.equals("")) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoPubBanner != null) {
                        mMoPubBanner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Installs a new listener on MoPubRewardedVideos, replacing any earlier one, then posts the
     * load of the given "rewardId" to the UI thread. Its callbacks share the readiness flag and
     * reward fields with the AdMob path.
     */
    public void loadMopubReward(JSONObject map) throws JSONException {
        final String rewardId = map.getString("rewardId");

        Log.d("DASDSADSADAS","loadMopubReward" + rewardId);


        MoPubRewardedVideoListener mRewardedVideoListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                _isRewardAdReady = true;
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                _isRewardAdReady = false;
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {

            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                Log.d("android","crash 1");
                // Sends the same payload as the AdMob close callback, built from the fields set in
                // onRewardedVideoCompleted.
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("isComplete", _isCompleteVideo);
                    jObj.put("rewardValue", _rewardValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AndroidNDKHelper.SendMessageWithParameters("showRewardAdComplete", jObj);
                Log.d("android","crash 2");
                _isCompleteVideo = false;
                _isRewardAdReady = false;
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                // MoPub reports completion and the reward in one callback, so both fields are set
                // here for the close callback to send.
                _isCompleteVideo = true;
                _rewardValue = reward.getAmount();
            }
        };

        MoPubRewardedVideos.setRewardedVideoListener(mRewardedVideoListener);

        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPubRewardedVideos.loadRewardedVideo(rewardId);
            }
        });
    }

    /**
     * Reflects the last rewarded load, failure or close from either network, without telling which
     * network it came from.
     */
    public static boolean isRewardAdReady(){
        return _isRewardAdReady;
    }

    /**
     * Posts the show to the UI thread; the result reaches native code through the listener set in
     * loadMopubReward.
     */
    public void showMopubReward(JSONObject map) throws JSONException {
        final String rewardId = map.getString("rewardId");
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPubRewardedVideos.showRewardedVideo(rewardId);
            }
        });
    }

    /**
     * API 13 and above reads the size through Display.getSize; older versions fall back to
     * reflection.
     */
    private Point getDisplaySize(final Display display) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            return getDisplaySizeGE13(display);
        else
            return getDisplaySizeLT13(display);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySizeGE13(final Display display) {
        // Starts at (0, 0), and Display.getSize fills in both fields in pixels.
        Point size = new Point(0, 0);
        display.getSize(size);
        return size;
    }

    // Negative sizes mark which reflection step failed.
    private Point getDisplaySizeLT13(final Display display) {
        Method mGetRawH = null, mGetRawW = null;
        int realWidth = -1;
        int realHeight = -1;

        // Calls getWidth and getHeight by reflection. A NoSuchMethodException gives (-1, -1), and
        // an InvocationTargetException gives (-4, -4).
        try {
            mGetRawW = Display.class.getMethod("getWidth");
            mGetRawH = Display.class.getMethod("getHeight");
            realWidth = (Integer) mGetRawW.invoke(display);
            realHeight = (Integer) mGetRawH.invoke(display);
        } catch (NoSuchMethodException e) {
            realWidth = -1;
            realHeight = -1;
        } catch (IllegalArgumentException e) {
            realWidth = -2;
            realHeight = -2;
        } catch (IllegalAccessException e) {
            realWidth = -3;
            realHeight = -3;
        } catch (InvocationTargetException e) {
            realWidth = -4;
            realHeight = -4;
        }
        return new Point(realWidth, realHeight);
    }


    /**
     * Native code asks from its own thread, so this waits for the check on the UI thread. The wait
     * is bounded, as the UI thread may itself be waiting on the GL thread, e.g. while pausing.
     */
    public static boolean isIntersReady() {
        // Resets the flag before posting, so a check that does not finish within the wait makes
        // the method return false.
        _isIntersReady = false;
        final CountDownLatch checked = new CountDownLatch(1);
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Either network being ready is enough; both checks run on the UI thread.
                if (mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
                    _isIntersReady = true;
                }
                if (mMopubInterstitial != null && mMopubInterstitial.isReady()) {
                    _isIntersReady = true;
                }
                checked.countDown();
            }
        });

        try {
            // Returns after the check or after one second, whichever comes first; if the wait is
            // interrupted, the interrupt flag is restored and the current value is returned.
            checked.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return _isIntersReady;
    }

}
