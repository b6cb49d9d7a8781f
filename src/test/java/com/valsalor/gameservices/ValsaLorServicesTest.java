/*
 * Runs Play Games sign-in through a launched AppActivity with ValsaLor.gpSV on. With no account
 * set, the first connect at start fails with a resolution, so a sign-in screen is started for a
 * result, and the answer to it decides the outcome. reset clears the static state each test sets,
 * so later tests start with no services and no account.
 */
package com.valsalor.gameservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.NativeGame;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ValsaLorServicesTest {

    // The application is created before each test body, so gpSV is set after LpApplication cleared it.
    private ActivityController<AppActivity> launch() {
        NativeGame.messages.clear();
        ValsaLor.gpSV = true;
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void reset() {
        ValsaLor.gpSV = false;
        ValsaLor.mGameServices = null;
        GoogleApiClient.account = null;
    }

    @Test
    public void signInScreenSignsInTellsNativeAndStopDisconnects() {
        ActivityController<AppActivity> controller = launch();
        ShadowActivity activity = shadowOf(controller.get());
        // This is the sign-in screen that the failed first connect started.
        Intent signIn = activity.getNextStartedActivityForResult().intent;
        GoogleApiClient.account = "player@example.com"; // the user picks an account
        // RESULT_OK makes onActivityResult connect again, which now succeeds and leads to the
        // single googlePlayLoginSuccess message.
        activity.receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(1, NativeGame.messages.size());
        assertEquals("googlePlayLoginSuccess", NativeGame.messages.get(0)[0]);
        // Stopping the activity is expected to reach onStop, which disconnects mClient.
        controller.stop();
        assertFalse(ValsaLor.mGameServices.mClient.isConnected());
    }

    @Test
    public void cancelledSignInSendsNothing() {
        ShadowActivity activity = shadowOf(launch().get());
        // A cancelled result goes to onSignInFailed, so there is no second sign-in screen and no
        // native message.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.getNextStartedActivityForResult());
        assertTrue(NativeGame.messages.isEmpty());
    }
}
