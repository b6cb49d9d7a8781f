/*
 * Checks the Facebook bridge end to end. Native-style calls go through AndroidNDKHelper, screens
 * started for a result are answered by hand, and replies are read from the recorded native
 * messages. Graph answers are stored by path in GraphRequest.graph before the calls that read
 * them. startLoggedInAs7 gives a logged-in user 7 named Al with friend 8, and each test covers one
 * area: login and logout, sharing, app requests, or event logging.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.valsalor.ndkwrapper.NativeGame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LpFacebookTest {
    private AppActivity activity;

    /**
     * Goes through the same bridge as native code, so the call runs on the UI thread, and unknown
     * names or bad JSON are only logged.
     */
    private void call(String method, String params) {
        AndroidNDKHelper.ReceiveCppMessage(method, params);
    }

    private IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(IntentForResult started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    /**
     * Checks that the newest message has the expected name and returns its parameter text, which
     * may be null.
     */
    private String last(String name) {
        String[] m = NativeGame.messages.get(NativeGame.messages.size() - 1);
        assertEquals(name, m[0]);
        return m[1];
    }

    private void startLoggedInAs7() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Stored before login, because the login reply includes the friend list of the logged-in
        // user.
        GraphRequest.graph.put("/7/friends", new JSONArray("[{\"id\":\"8\",\"name\":\"Bo\"}]"));
        // Logging out first makes the login start logged out, whatever an earlier test left.
        call("facebookLogout", null);
        assertFalse(LpFacebook.isLoggedIn() || LpUtils.isLoggedIn());
        call("facebookLogin", null);
        IntentForResult login = started();
        // Login must ask for user_friends, because the friend list is part of the reply.
        assertTrue(login.intent.getStringArrayListExtra("permissions").contains("user_friends"));
        // Cleared just before answering, so the last message is the login reply.
        NativeGame.messages.clear();
        answer(login, Activity.RESULT_OK, new Intent().putExtra("id", "7").putExtra("name", "Al"));
    }

    @Test
    public void loginSendsProfileAndFriendsThenLogoutAndNoNetworkLogOut() throws Exception {
        startLoggedInAs7();
        assertTrue(LpFacebook.isLoggedIn() && LpUtils.isLoggedIn());
        String friends = "[{\"id\":\"8\",\"name\":\"Bo\"}]";
        // The reply joins the profile from the login result with the friends read from /7/friends.
        assertEquals("{\"userProfile\":{\"userId\":\"7\",\"fullName\":\"Al\"},\"friendList\":" + friends + "}",
                last("facebookLoginSuccess"));
        assertEquals(friends, LpFacebook.getInstance().getFbFriendList().toString());
        call("facebookLogout", null);
        assertFalse(LpFacebook.isLoggedIn() || LpUtils.isLoggedIn());

        startLoggedInAs7();
        // With no active network, loading the profile logs the user out.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        call("facebookLoadProfile", null);
        assertFalse(LpFacebook.isLoggedIn());
    }

    @Test
    public void photoShareNeedsFacebookAppAndOnlyAPostedShareIsTold() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NativeGame.messages.clear();
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String photo = "{\"imageUrl\":\"" + image.getPath() + "\"}";
        // Without the Facebook app installed, a photo share only shows a toast and starts nothing.
        call("facebookShare", photo);
        assertEquals("Please install facebook app to share!", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // A link share starts without the app, and its OK result is reported with null parameters.
        call("facebookShareLink", "{\"contentUrl\":\"http://g.example\",\"contentTitle\":\"T\","
                + "\"imageURL\":\"http://g.example/i.png\",\"contentDescription\":\"D\"}");
        IntentForResult share = started();
        assertEquals(Uri.parse("http://g.example"), share.intent.getParcelableExtra("contentUrl"));
        answer(share, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));
        assertNull(last("facebookShareSuccess"));

        NativeGame.messages.clear();
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        // Installing the app's package lets the photo share open, with one photo taken from the
        // file path.
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        call("facebookShare", photo);
        share = started();
        assertEquals(1, share.intent.getParcelableArrayListExtra("photos").size());
        // Neither a cancel nor an OK result without postId may produce a message.
        answer(share, Activity.RESULT_CANCELED, null);
        answer(share, Activity.RESULT_OK, new Intent());
        assertTrue(NativeGame.messages.isEmpty());
    }

    @Test
    public void appRequestsAreSentReadAndDeleted() throws Exception {
        startLoggedInAs7();
        // Two requests addressed to user 7 are waiting on this Graph path.
        GraphRequest.graph.put("/7/apprequests", new JSONArray("[{\"id\":\"r1_7\"},{\"id\":\"r2_7\"}]"));
        call("facebookSendRequest", "{\"message\":\"Help!\",\"recipients\":[\"8\"]}");
        IntentForResult request = started();
        assertEquals("Help!", request.intent.getStringExtra("message"));
        // The answer echoes the dialog's recipients, which must come back as ["8"] next to the new
        // id r3.
        answer(request, Activity.RESULT_OK, new Intent().putExtra("request", "r3")
                .putStringArrayListExtra("to", request.intent.getStringArrayListExtra("to")));
        assertEquals("{\"requestId\":\"r3\",\"recipients\":[\"8\"]}", last("facebookSendRequestSuccess"));

        // The same request dialog must open with a non-empty default message and no recipients, as
        // AppFacebookDelegate.sendRequest does for a null jObj.
        call("facebookInvite", null);
        request = started();
        assertTrue(request.intent.getStringExtra("message").length() > 0);
        assertEquals(new ArrayList<String>(), request.intent.getStringArrayListExtra("to"));

        // Deleting r1_7 removes it from the Graph data, so the read that follows returns only
        // r2_7.
        call("facebookDeleteRequest", "{\"requestId\":\"r1_7\"}");
        call("facebookGetAppRequest", null);
        assertEquals("{\"requestList\":[{\"id\":\"r2_7\"}]}", last("facebookGetAppRequestSuccess"));

        call("facebookLogout", null);
        // Called directly after logout; the test only requires that it returns without throwing.
        LpFacebook.getInstance().facebookInvite(null);
    }

    @Test
    public void logEventInItsFourForms() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppEventsLogger.events.clear();
        // With an empty vMap, the event keeps only its name, and the valueToSum of 5 is not
        // logged.
        call("logEvent", "{\"eventName\":\"a\",\"vMap\":{},\"valueToSum\":5}");
        // A zero valueToSum is left out, while the parameter k is kept.
        call("logEvent", "{\"eventName\":\"b\",\"vMap\":{\"k\":1},\"valueToSum\":0}");
        // A non-zero valueToSum and a text parameter are both kept.
        call("logEvent", "{\"eventName\":\"c\",\"vMap\":{\"k\":\"v\"},\"valueToSum\":2.5}");
        // For fb_mobile_purchase, the fb_description value is also set as fb_currency.
        call("logEvent", "{\"eventName\":\"fb_mobile_purchase\",\"vMap\":{\"fb_description\":\"EUR\"},\"valueToSum\":0.99}");
        assertEquals("[Event[name=a, valueToSum=null, parameters=null], "
                + "Event[name=b, valueToSum=null, parameters=Bundle[{k=1}]], "
                + "Event[name=c, valueToSum=2.5, parameters=Bundle[{k=v}]], "
                + "Event[name=fb_mobile_purchase, valueToSum=0.99, parameters=Bundle[{fb_description=EUR, fb_currency=EUR}]]]",
                AppEventsLogger.events.toString());
    }
}
