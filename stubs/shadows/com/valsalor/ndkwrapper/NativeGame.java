package com.valsalor.ndkwrapper;

import android.app.Activity;
import android.util.Log;

import com.valsalor.lib.LpUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (Cocos2d-x and the C++ game), which can't be had here:
 * Robolectric shadows for its JNI entries. It keeps every message Java sends, in order, and the
 * activity that setUpFromJNI hands over.
 */
public class NativeGame {
    /** Each message as {name, params as JSON text or null}. */
    public static final List<String[]> messages = new ArrayList<String[]>();
    public static Activity activity;

    @Implements(AndroidNDKHelper.class)
    public static class Bridge {
        @Implementation
        protected static void CPPNativeCallHandler(String methodName, String params) {
            Log.i("NativeGame", methodName + " " + params);
            messages.add(new String[] {methodName, params});
        }
    }

    @Implements(LpUtils.class)
    public static class Utils {
        @Implementation
        protected void setUpFromJNI(Activity a) {
            activity = a;
        }
    }
}
