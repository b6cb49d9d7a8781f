package com.valsalor.lib;

import com.facebook.CallbackManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's app requests, handed to LpFacebook.setDelegate after LpFacebook.init. Results go to
 * native code as named messages.
 */
public interface LpFacebookDelegate {
    void setCallBackManager(CallbackManager callbackManager);

    void sendRequest(JSONObject jObj) throws JSONException;

    void deleteRequest(JSONObject jObj) throws JSONException;

    void getAppRequest();
}
