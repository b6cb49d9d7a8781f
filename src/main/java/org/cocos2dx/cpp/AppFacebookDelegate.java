/*
 * Handles the game's app requests: sending opens a GameRequestDialog, while reading and deleting
 * make Graph API calls with the current access token. setCallBackManager must run first, because
 * it creates requestDialog and registers the callback that reports a sent request; calling
 * sendRequest before it would find requestDialog null. Successful sends and reads go to native
 * code through AndroidNDKHelper.SendMessageWithParameters, while deletes, cancels and errors are
 * only logged.
 */
package org.cocos2dx.cpp;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.valsalor.lib.LpFacebookDelegate;
import com.valsalor.lib.LpLog;
import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's app requests: sent through Facebook's game request dialog, read and deleted through
 * the Graph API.
 */
public class AppFacebookDelegate implements LpFacebookDelegate {
    private static String TAG = "AppFacebookDelegate";
    /**
     * Created in setCallBackManager and reused by every sendRequest.
     */
    private GameRequestDialog requestDialog;

    /**
     * Sends {"requestId", "recipients"} as "facebookSendRequestSuccess" once a request is sent.
     */
    @Override
    public void setCallBackManager(CallbackManager callbackManager) {
        requestDialog = new GameRequestDialog(ValsaLor.getActivity());
        // The callback manager routes the dialog's activity result to this callback.
        requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                try {
                    JSONObject jObj = new JSONObject();
                    jObj.put("requestId", result.getRequestId());
                    // A request sent as r3 to user 8 becomes
                    // {"requestId":"r3","recipients":["8"]}.
                    jObj.put("recipients", new JSONArray(result.getRequestRecipients()));
                    AndroidNDKHelper.SendMessageWithParameters("facebookSendRequestSuccess", jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cancelled or failed dialog sends no message, so native code hears only about
            // successful sends.
            @Override
            public void onCancel() {
                LpLog.i(TAG, "request cancel");
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Needs "message"; "recipients" (user ids) is optional. A null jObj opens the dialog with a
     * message of its own and no recipients.
     */
    @Override
    public void sendRequest(JSONObject jObj) throws JSONException {
        // This default is used only when jObj is null; otherwise "message" must be present, or
        // getString throws and the caller gets the JSONException.
        String message = "Come and play with me!";
        List<String> recipients = new ArrayList<String>();
        if (jObj != null) {
            message = jObj.getString("message");
            JSONArray to = jObj.optJSONArray("recipients");
            // A missing recipients array leaves the list empty, while {"recipients":["8"]} yields
            // [8].
            for (int i = 0; to != null && i < to.length(); i++)
                recipients.add(to.getString(i));
        }
        requestDialog.show(new GameRequestContent.Builder()
                .setMessage(message)
                .setRecipients(recipients)
                .build());
    }

    /**
     * Deletes the app request whose id is "requestId".
     */
    @Override
    public void deleteRequest(JSONObject jObj) throws JSONException {
        final String requestId = jObj.getString("requestId");
        // The request id is the Graph path, so "r1_7" deletes "/r1_7"; the response is only logged
        // and native code gets no message.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + requestId, null, HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        LpLog.i(TAG, "delete request " + requestId + ": " + response.getJSONObject());
                    }
                }).executeAsync();
    }

    /**
     * Sends {"requestList": [...]} as "facebookGetAppRequestSuccess"; a failed read is only logged.
     */
    @Override
    public void getAppRequest() {
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/apprequests", null, HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        // A null body means the read failed, so nothing reaches native code.
                        if (response.getJSONObject() == null) {
                            LpLog.e(TAG, "get app requests failed");
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject();
                            // Only the response's "data" array is forwarded; if it is absent,
                            // getJSONArray throws and the exception is printed instead of sent.
                            jObj.put("requestList", response.getJSONObject().getJSONArray("data"));
                            AndroidNDKHelper.SendMessageWithParameters("facebookGetAppRequestSuccess", jObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).executeAsync();
    }
}
