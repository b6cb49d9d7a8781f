package com.valsalor.ndkwrapper;

import android.util.Log;

import com.valsalor.lib.ValsaLor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the game's native code and the Java receivers. Each receiver registers itself;
 * native code calls ReceiveCppMessage with a method name and its JSON parameters, and results go
 * back through SendMessageWithParameters.
 */
public class AndroidNDKHelper {
    private static String TAG = "AndroidNDKHelper";
    private static final List<Object> receivers = new ArrayList<Object>();

    public static void SetNDKReceiver(Object receiver) {
        receivers.add(receiver);
    }

    /**
     * Called by native code. Runs, on the UI thread, the method of that name taking one JSONObject
     * (or none) on the first receiver that declares it. A missing method, bad JSON or a throwing
     * handler is logged and dropped.
     */
    public static void ReceiveCppMessage(final String methodName, final String params) {
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObj = params == null ? null : new JSONObject(params);
                    for (Object receiver : receivers) {
                        for (Method m : receiver.getClass().getDeclaredMethods()) {
                            Class<?>[] types = m.getParameterTypes();
                            if (!m.getName().equals(methodName) || types.length > 1
                                    || (types.length == 1 && types[0] != JSONObject.class))
                                continue;
                            m.setAccessible(true);
                            if (types.length == 0)
                                m.invoke(receiver);
                            else
                                m.invoke(receiver, jObj);
                            return;
                        }
                    }
                    Log.e(TAG, "no receiver has " + methodName);
                } catch (JSONException e) {
                    Log.e(TAG, methodName + ": params are not JSON", e);
                } catch (Exception e) {
                    Log.e(TAG, methodName + " failed", e);
                }
            }
        });
    }

    /**
     * params may be null; it reaches native code as JSON text.
     */
    public static void SendMessageWithParameters(String methodName, JSONObject params) {
        CPPNativeCallHandler(methodName, params == null ? null : params.toString());
    }

    private static native void CPPNativeCallHandler(String methodName, String params);
}
