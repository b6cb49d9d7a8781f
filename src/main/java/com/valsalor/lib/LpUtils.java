/*
 * Collects network, device, sharing, rating and local-data helpers for the game. Instance methods
 * that take a JSONObject do work the native side asks for. The static helpers answer Java callers;
 * LpFacebook, for one, checks isNetworkAvailable before loading friends. Both Twitter shares try a
 * named Twitter activity first and open a web URL if starting it throws.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.AccessToken;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton registered as an NDK receiver. Its static helpers read ValsaLor.getActivity, which must
 * be set.
 */
public class LpUtils {

    private static LpUtils m_sInstance = null;
    private static String TAG = "LpUtils";

    public static LpUtils getInstance() {
        if (m_sInstance == null)
            m_sInstance = new LpUtils();
        return m_sInstance;
    }

    private LpUtils() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    /**
     * jobj is not read. The current activity goes to the native setUpFromJNI.
     */
    public void setUpPC(JSONObject jobj) {
        Log.e("hehehe hehe", "vao duoc ham xin roi");

        setUpFromJNI(ValsaLor.getActivity());
    }

    /**
     * Implemented in a native library. That library must be loaded before setUpPC runs, or the
     * call throws UnsatisfiedLinkError.
     */
    public native void setUpFromJNI(Activity activity);

    /**
     * True only when an active network exists and reports itself connected; a known but
     * disconnected network gives false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ValsaLor.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns "" when the telephony service is absent or any exception is thrown, such as a
     * SecurityException without phone-state permission. A null from getDeviceId is passed through
     * as null.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            TelephonyManager tManager = (TelephonyManager) ValsaLor.getActivity().getSystemService(
                    Context.TELEPHONY_SERVICE);
            deviceId = tManager == null ? "" : tManager.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * jObj is not read and the message is fixed. When the named Twitter activity is absent,
     * startActivity throws and the catch opens the mobile compose page with the text URL-encoded.
     */
    public void shareIntend(JSONObject jObj) throws JSONException {

        String msg = "Your message to post";

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setClassName("com.twitter.android",
                    "com.twitter.android.PostActivity");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
            ValsaLor.getActivity().startActivity(sharingIntent);
        } catch (Exception e) {
            Log.e("In Exception", "Comes here");
            Intent i = new Intent();
            i.putExtra(Intent.EXTRA_TEXT, msg);
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://mobile.twitter.com/compose/tweet?text=" + Uri.encode(msg)));
            ValsaLor.getActivity().startActivity(i);
        }

    }

    /**
     * Needs the image and text keys. The image goes to the Twitter composer as a file URI. If that
     * start fails, the web intent carries only the text, so the image is dropped. Example: text
     * "hi there" becomes text=hi+there, since URLEncoder encodes spaces as plus.
     */
    public void shareTwitter(JSONObject jObj) throws JSONException,
            UnsupportedEncodingException {

        String imagePath = jObj.getString("image");
        String text = jObj.getString("text");

        File imageFileToShare = new File(imagePath);
        Uri uri = Uri.fromFile(imageFileToShare);
        try {
            //Start Twitter share action
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity"); // For twitter app
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            ValsaLor.getActivity().startActivity(shareIntent);
        } catch (Exception e) {
            //If twitter fails
            String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s",
                    URLEncoder.encode(text, "UTF-8"));
            Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
            ValsaLor.getActivity().startActivity(shareIntent);
        }

    }

    /**
     * Clears every key in the Cocos2dxPrefsFile preferences. commit writes synchronously on the
     * calling thread.
     */
    public void deleteAllLocalData(JSONObject jObj) throws JSONException {
        String PREFS_NAME = "Cocos2dxPrefsFile";
        SharedPreferences settings = ValsaLor.getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        LpLog.e("LpUtils", "delete all local data roi nha");
    }

    /**
     * Needs the title and message keys. It must run on the UI thread, since it builds and shows
     * the dialog directly.
     */
    public void rateAlert(JSONObject jObj) throws JSONException {
        String title = jObj.getString("title");
        String message = jObj.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(ValsaLor.getActivity());

        builder.setMessage(message)
                .setTitle(title);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ValsaLor.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens this package's store page through the market scheme. startActivity
                        // throws if no installed app handles such links.
                        String urlStr = "market://details?id=" + ValsaLor.getActivity().getPackageName();
                        Uri uri = Uri.parse(urlStr);
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                        ValsaLor.getActivity().startActivity(intent);
                    }
                });
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    // ads
    static boolean _isRewardAdReady = false;

    public static boolean isRewardAdReady() {
        return LpAdsManager.getInstance().isRewardAdReady();
    }

    public static boolean isRewardAdMopubReady() {
        return true;
    }

    /**
     * The argument is a package name. A NameNotFoundException from getPackageInfo is the only path
     * to false.
     */
    public static boolean isAppInstalled(String uri) {
        PackageManager pm = ValsaLor.getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Same test as LpFacebook.isLoggedIn: any cached Facebook access token counts as logged in.
     */
    public static boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

}
