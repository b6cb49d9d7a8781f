/*
 * Gates Android logging behind one static switch and lets native code log through myLog, where a
 * one-letter type picks the level. The instance exists only so the constructor can register it
 * with AndroidNDKHelper; the level methods are static and usable from any Java code.
 */
package com.valsalor.lib;

import android.util.Log;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LpLog {

    private static LpLog m_sInstance = null;
    /**
     * Starts true and is read by every level method. setUp changes it, and any Java code can
     * assign it directly.
     */
    public static boolean isDebbuged = true;

    private LpLog() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    public static LpLog getInstance() {
        if (m_sInstance == null)
            m_sInstance = new LpLog();
        return m_sInstance;
    }

    public void init() {

    }

    /**
     * Needs logType and logMessage, or JSONException is thrown. An unknown type such as "x" logs
     * nothing. Each level uses a fixed cocos2d-x tag.
     */
    public void myLog(JSONObject jobj) throws JSONException {
        String logType = jobj.getString("logType");
        String message = jobj.getString("logMessage");
        if (logType.equals("d"))
            d("cocos2d-x debug", message);
        else if (logType.equals("e"))
            e("cocos2d-x error", message);
        else if (logType.equals("v"))
            v("cocos2d-x verbose", message);
        else if (logType.equals("i"))
            i("cocos2d-x info", message);
        else if (logType.equals("w"))
            w("cocos2d-x warn", message);
    }

    public void setUp(JSONObject jObj)
            throws JSONException {

        // getBoolean throws if isEnabled is absent, and the flag then keeps its old value.
        isDebbuged = jObj.getBoolean("isEnabled");

    }

    public static void d(String TAG, String message) {
        if (isDebbuged) {
            Log.d(TAG, message);
        }
    }

    public static void e(String TAG, String message) {
        if (isDebbuged) {
            Log.e(TAG, message);
        }
    }

    public static void v(String TAG, String message) {
        if (isDebbuged) {
            Log.v(TAG, message);
        }
    }

    public static void i(String TAG, String message) {
        if (isDebbuged) {
            Log.i(TAG, message);
        }
    }

    public static void w(String TAG, String message) {
        if (isDebbuged) {
            Log.w(TAG, message);
        }
    }
}
