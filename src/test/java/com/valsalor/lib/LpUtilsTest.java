/*
 * Tests that named messages sent through AndroidNDKHelper.ReceiveCppMessage, each with a JSON
 * params string, drive LpUtils on a Robolectric-built AppActivity. The behaviours covered are
 * handing the activity to NativeGame, opening Twitter shares in a browser or in the Twitter app,
 * wiping the Cocos2dx preferences, showing the rating dialog, and answering device queries. Every
 * test starts from launch, which builds the activity and registers a browser with the shadow
 * package manager. Intents the code starts are then read back in order with
 * getNextStartedActivity, so each assertion consumes one started intent.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.valsalor.ndkwrapper.NativeGame;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LpUtilsTest {
    private AppActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
        // With activity checking on, starting an intent that no registered activity resolves
        // throws instead of being recorded, so the browser filter below is what lets the https and
        // market links start.
        shadowOf(activity.getApplication()).checkActivities(true);
        // a browser, so that web pages can be opened
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The market scheme is needed for the store link that rateAlertOkOpensTheStorePage
        // expects.
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void setUpPCHandsTheActivityToNative() {
        AndroidNDKHelper.ReceiveCppMessage("setUpPC", "{}");
        assertSame(activity, NativeGame.activity);
    }

    @Test
    public void twitterSharesOpenTheWebPageWithoutTheApp() {
        AndroidNDKHelper.ReceiveCppMessage("shareIntend", "{}");
        // With no Twitter app installed, shareIntend falls back to the compose page with a default
        // text whose spaces are encoded as %20.
        assertEquals("https://mobile.twitter.com/compose/tweet?text=Your%20message%20to%20post", shadowOf(activity).getNextStartedActivity().getDataString());

        AndroidNDKHelper.ReceiveCppMessage("shareTwitter", "{\"image\":\"/sdcard/a.png\",\"text\":\"a b&c\"}");
        // Here the text is form-encoded, so "a b&c" becomes "a+b%26c", with + for the space and
        // %26 for the ampersand; the image path does not appear in the web link.
        assertEquals("https://twitter.com/intent/tweet?text=a+b%26c", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void twitterSharesUseTheAppWhenInstalled() {
        ComponentName post = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        IntentFilter image = IntentFilter.create(Intent.ACTION_SEND, "image/*");
        for (IntentFilter filter : new IntentFilter[] {text, image})
            filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addActivityIfNotPresent(post);
        packages.addIntentFilterForActivity(post, text);
        packages.addActivityIfNotPresent(composer);
        packages.addIntentFilterForActivity(composer, image);
        AndroidNDKHelper.ReceiveCppMessage("shareIntend", "{}");
        assertEquals("com.twitter.android.PostActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AndroidNDKHelper.ReceiveCppMessage("shareTwitter", "{\"image\":\"/sdcard/a.png\",\"text\":\"hi\"}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android.composer.ComposerActivity", share.getComponent().getClassName());
        assertEquals("hi", share.getStringExtra(Intent.EXTRA_TEXT));
        // The image path is sent as a file URI in EXTRA_STREAM, with the text in EXTRA_TEXT.
        assertEquals("file:///sdcard/a.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void deleteAllLocalDataEmptiesTheGamePreferences() {
        // Mode 0 is private mode; the same file name is read back below to check that the wipe
        // removed this entry.
        activity.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putString("best", "10").commit();
        AndroidNDKHelper.ReceiveCppMessage("deleteAllLocalData", "{}");
        assertTrue(activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getAll().isEmpty());
    }

    @Test
    public void rateAlertOkOpensTheStorePage() {
        AndroidNDKHelper.ReceiveCppMessage("rateAlert", "{\"title\":\"Rate us\",\"message\":\"Like it?\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
        assertEquals("Like it?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever work the click queued on the main looper, so that the started intent is
        // recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.valsalor.lib", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAlertWithoutAMessageShowsNoDialog() {
        // The params lack "message", so the handler fails before showing anything, and the failure
        // is logged as the first entry under the AndroidNDKHelper tag.
        AndroidNDKHelper.ReceiveCppMessage("rateAlert", "{\"title\":\"Rate us\"}");
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("AndroidNDKHelper").get(0).msg.contains("rateAlert failed"));
    }

    @Test
    public void deviceQueriesAnswerFromTheDevice() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(LpUtils.isNetworkAvailable());
        // Robolectric's connectivity shadow reports an active network by default; clearing it must
        // turn the answer false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(LpUtils.isNetworkAvailable());

        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35-000");
        assertEquals("35-000", LpUtils.getDeviceId());

        // The package is absent until it is installed in the shadow package manager, so the same
        // query flips from false to true.
        assertFalse(LpUtils.isAppInstalled("com.other.game"));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        packages.installPackage(other);
        assertTrue(LpUtils.isAppInstalled("com.other.game"));
    }
}
