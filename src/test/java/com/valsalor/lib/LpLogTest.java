/*
 * Checks the myLog bridge call and the setUp switch that turns logging on or off. Each logType
 * letter goes to its own cocos2d-x tag, and an unknown letter is dropped. enableLogging turns
 * logging back on after each test, because the flag is static.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LpLogTest {

    private static void log(String type, String message) {
        // The JSON is built by joining strings, so the types and messages passed here must contain
        // no quotes.
        AndroidNDKHelper.ReceiveCppMessage("myLog",
                "{\"logType\":\"" + type + "\",\"logMessage\":\"" + message + "\"}");
    }

    @After
    public void enableLogging() {
        LpLog.isDebbuged = true;
    }

    @Test
    public void logsEachKnownTypeAndDropsOthers() {
        Robolectric.buildActivity(AppActivity.class).setup();
        String[] types = {"d", "e", "v", "i", "w"};
        String[] tags = {"cocos2d-x debug", "cocos2d-x error", "cocos2d-x verbose", "cocos2d-x info", "cocos2d-x warn"};
        for (String type : types)
            log(type, "m-" + type);
        // An unknown type "x" must log nothing under any tag.
        log("x", "m-x");

        for (int i = 0; i < types.length; i++)
            assertEquals("m-" + types[i], ShadowLog.getLogsForTag(tags[i]).get(0).msg);
        assertTrue(!ShadowLog.getLogs().toString().contains("m-x"));
    }

    @Test
    public void setUpSwitchesEveryLogCall() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The bridge runs setUp on the first registered receiver that declares it; the assertions
        // expect that to be the logging switch, which also silences direct LpLog calls from Java.
        AndroidNDKHelper.ReceiveCppMessage("setUp", "{\"isEnabled\":false}");
        log("d", "silenced");
        LpLog.i("Java", "silenced too");
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x debug").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Java").isEmpty());

        AndroidNDKHelper.ReceiveCppMessage("setUp", "{\"isEnabled\":true}");
        log("d", "back");
        assertEquals("back", ShadowLog.getLogsForTag("cocos2d-x debug").get(0).msg);
    }
}
