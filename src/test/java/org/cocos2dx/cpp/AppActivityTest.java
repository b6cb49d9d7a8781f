/*
 * Launches AppActivity and checks that its setup registers it with ValsaLor and starts AppsFlyer
 * tracking with ValsaLor.appF and the application. It also checks that a back press finishes the
 * activity when no ad consumes it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.valsalor.lib.ValsaLor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsFromTheManifestAndBackFinishesWithNoAdOpen() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, ValsaLor.getActivity());
        assertEquals("YOUR_APPSFLYER_DEV_KEY", ValsaLor.appF);
        assertEquals(ValsaLor.appF, AppsFlyerLib.getInstance().devKey);
        assertSame(activity.getApplication(), AppsFlyerLib.getInstance().application);

        // The Chartboost stub's onBackPressed always returns false, so the press falls through to
        // finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
