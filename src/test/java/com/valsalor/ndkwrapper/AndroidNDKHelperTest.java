/*
 * Checks AndroidNDKHelper in both directions. Incoming messages reach whichever registered
 * receiver has the name, while unknown names and non-JSON params are only logged under the
 * AndroidNDKHelper tag rather than thrown. Outgoing messages reach NativeGame.messages as a name
 * plus the params' JSON string.
 */
package com.valsalor.ndkwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidNDKHelperTest {

    @Test
    public void dispatchesToEveryRegisteredReceiverAndDropsBadMessages() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", 0);
        prefs.edit().putInt("level", 3).commit();

        // logType "i" is expected to log the message under the "cocos2d-x info" tag.
        AndroidNDKHelper.ReceiveCppMessage("myLog", "{\"logType\":\"i\",\"logMessage\":\"hello\"}");
        AndroidNDKHelper.ReceiveCppMessage("deleteAllLocalData", "{}");
        // Neither of these two bad messages may throw, since the assertions below must still run;
        // the only trace they leave is an error log.
        AndroidNDKHelper.ReceiveCppMessage("noSuchMethod", "{}");
        AndroidNDKHelper.ReceiveCppMessage("myLog", "not json");

        assertEquals("hello", ShadowLog.getLogsForTag("cocos2d-x info").get(0).msg);
        assertTrue(prefs.getAll().isEmpty());
        String errors = ShadowLog.getLogsForTag("AndroidNDKHelper").toString();
        assertTrue(errors.contains("no receiver has noSuchMethod"));
        assertTrue(errors.contains("myLog: params are not JSON"));
    }

    @Test
    public void sendsNameAndParamsToNative() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The message list is static, so it is cleared to make indexes 0 and 1 this test's own two
        // sends.
        NativeGame.messages.clear();

        AndroidNDKHelper.SendMessageWithParameters("done", new JSONObject().put("a", 1));
        AndroidNDKHelper.SendMessageWithParameters("closed", null);

        // The JSONObject arrives in its string form, and null params arrive as null rather than as
        // "null" or "{}".
        assertArrayEquals(new String[] {"done", "{\"a\":1}"}, NativeGame.messages.get(0));
        assertArrayEquals(new String[] {"closed", null}, NativeGame.messages.get(1));
    }
}
