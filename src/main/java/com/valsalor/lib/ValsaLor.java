/*
 * Holds the game's activity in a static field and passes the activity's lifecycle calls on to
 * SDKBox, the ads manager, Facebook and, when enabled, Google Play game services. The host
 * activity must call setActivity before onCreate, because the helpers here and in the other
 * classes read getActivity. Static fields such as gpSV and appF act as settings and must be
 * assigned before onCreate reads them.
 */
package com.valsalor.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.valsalor.gameservices.ValsaLorServices;
import com.sdkbox.plugin.SDKBox;

public class ValsaLor {
    private static FragmentActivity mActivity;
    private static String TAG = "ValsaLor";
    public static String fbId = "";
    public static String frId = "";
    /**
     * A non-empty value is passed to AppsFlyer's startTracking at the end of onCreate; the empty
     * default skips tracking.
     */
    public static String appF = "";
    public static String teDv = "F599E6E960B5929D792A30236825F65C";

    public static String PACKAGE_NAME;
    /**
     * Must be true before onCreate for game services to be created. onStart, onStop and
     * onActivityResult check it again.
     */
    public static boolean gpSV = false;
    public static ValsaLorServices mGameServices = null;
    public static void setActivity(FragmentActivity activity) {
        mActivity = activity;
    }

    public static FragmentActivity getActivity() {
        return mActivity;
    }

    /**
     * LpUtils, LpLog and LpAnalytics are obtained here only so their constructors register them
     * with AndroidNDKHelper. LpFacebook.init relies on mActivity already being set.
     */
    public static void onCreate(Bundle savedInstanceState) {

        LpLog.e(TAG, "onCreate");

        // init sdk box
        SDKBox.init(mActivity);

        // adsbox
        LpAdsManager.getInstance().onCreate();

        // Utils
        LpUtils.getInstance();
        LpLog.getInstance();
        LpAnalytics.getInstance();

        // facebook
        LpFacebook.getInstance().init();

        // facebook analystics
        AppEventsLogger.activateApp(mActivity);

        // for google play service
        if (mGameServices == null && gpSV) {
            // onSignInSucceeded reaches the instance through the static mGameServices field.
            mGameServices = new ValsaLorServices() {

                @Override
                public void onSignInFailed() {
                }

                @Override
                public void onSignInSucceeded() {
                    mGameServices.setUpLoginSuccess();
                }
            };

            // The two client flags are combined as a bit mask, so both clients are requested.
            mGameServices.setRequestedClients(ValsaLorServices.CLIENT_GAMES | ValsaLorServices.CLIENT_PLUS);

            mGameServices.onCreate(savedInstanceState);
            mGameServices.setUp();

        }

        AppEventsLogger.activateApp(mActivity);

        if (!appF.equals("")) {
            AppsFlyerLib.getInstance().startTracking(mActivity.getApplication(), appF);
        }
    }

    public static void onStart() {
        SDKBox.onStart();
        LpLog.i(TAG, "onStart frId " + frId);
        if (mGameServices != null && gpSV) {
            LpLog.i("TAG", "onstar gpsv");
            mGameServices.onStart();
        }
        LpAdsManager.getInstance().onStart();
    }

    public static void onStop() {
        SDKBox.onStop();
        LpLog.i(TAG, "onStop");
        // for google service
        if (mGameServices != null && gpSV) {
            mGameServices.onStop();
        }
        LpAdsManager.getInstance().onStop();
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Each result goes to game services (when enabled) and to Facebook before SDKBox. Only
     * SDKBox's answer is returned.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LpLog.i(TAG, "onActivityResults");
        // for google service

        if (mGameServices != null && gpSV)
            mGameServices.onActivityResult(requestCode, resultCode, data);
        LpFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
        return SDKBox.onActivityResult(requestCode, resultCode, data);
    }

    public static void onResume() {
        SDKBox.onResume();
        LpAdsManager.getInstance().onResume();
    }

    public static void onPause() {
        SDKBox.onPause();
        LpAdsManager.getInstance().onPause();
    }

    public static void onDestroy() {
        LpAdsManager.getInstance().onDestroy();
    }

    public static boolean onBackPressed() {
        // && short-circuits: when the ads manager returns false, SDKBox.onBackPressed is not
        // called and the result is false.
        return LpAdsManager.getInstance().onBackPressed() && SDKBox.onBackPressed();
    }
}
