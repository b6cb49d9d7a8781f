/*
 * Connects the native game layer to the Facebook SDK through a lazily created singleton that
 * registers itself with AndroidNDKHelper and reports results back through
 * SendMessageWithParameters. Login starts in facebookLogin and ends in the LoginManager callback,
 * which sets isLoggedInSuccess. The ProfileTracker then sees the new profile and calls
 * facebookLoadProfile. Its friends request finishes in facebookLoginSuccess, which sends the
 * profile and friend list to native code. Share, invite and login results arrive only through the
 * one callbackManager built in init, which onActivityResult must feed. App-request work is handed
 * to the delegate given to setDelegate.
 */
package com.valsalor.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LpFacebook {
    private static String TAG = "LpFacebook";
    /**
     * Created on the first getInstance call and then reused. Every later call returns this same
     * object, so the constructor's receiver registration happens once.
     */
    private static LpFacebook m_sInstance = null;
    private CallbackManager callbackManager = null;
    private ProfileTracker profileTracker = null;
    /**
     * Set only by the login callback's onSuccess and never cleared in this class. The profile
     * tracker checks it, so a profile change loads friends only after a login in this process has
     * succeeded.
     */
    private boolean isLoggedInSuccess = false;
    private ShareDialog shareDialog;
    private AppInviteDialog inviteDialog;
    private LpFacebookDelegate m_LpFacebookDelegate = null;
    /**
     * Holds the last friends array delivered to facebookLoadProfile's callback. It stays null
     * until that request completes.
     */
    private JSONArray fbFriendList = null;

    /**
     * Private so that all access goes through getInstance. Registering with AndroidNDKHelper here
     * means the receiver exists as soon as the singleton does.
     */
    private LpFacebook() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    public static LpFacebook getInstance() {
        if (m_sInstance == null)
            m_sInstance = new LpFacebook();
        return m_sInstance;
    }

    public JSONArray getFbFriendList() {
        return fbFriendList;
    }

    /**
     * Hands the delegate the shared callbackManager, so call it after init; before init that
     * manager is still null. d must not be null, since it is dereferenced at once.
     */
    public void setDelegate(LpFacebookDelegate d) {
        this.m_LpFacebookDelegate = d;
        m_LpFacebookDelegate.setCallBackManager(callbackManager);
    }

    /**
     * ValsaLor.setActivity must already have run. The share, invite and login callbacks all register
     * on this one callbackManager. onActivityResult must forward to it, or none of the callbacks
     * fire.
     */
    public void init() {

        // Runs first so the SDK is set up before the dialogs, tracker and LoginManager below are
        // created.
        FacebookSdk.sdkInitialize(ValsaLor.getActivity().getApplicationContext());
        this.callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(ValsaLor.getActivity());
        shareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
            @Override
            public void onSuccess(com.facebook.share.Sharer.Result result) {
                LpLog.i(TAG, "share success" + result.getPostId());
                // Only a result carrying a post id is reported to native code as
                // facebookShareSuccess. A result without one is just logged.
                if (result.getPostId() != null)
                    AndroidNDKHelper.SendMessageWithParameters("facebookShareSuccess", null);
                else LpLog.i(TAG, "not share");
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }

            @Override
            public void onCancel() {
                LpLog.i(TAG, "share cancel");
            }
        });

        inviteDialog = new AppInviteDialog(ValsaLor.getActivity());
        // Invite outcomes reach native code in no case: success is only logged, and cancel and
        // error do nothing.
        inviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
            @Override
            public void onSuccess(AppInviteDialog.Result result) {
                LpLog.i(TAG, result.toString());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {

            }

        });

        // Fires when the SDK's current profile changes. It loads friends only when the new profile
        // is non-null and a login has already succeeded, so a profile change before any successful
        // login sends nothing.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    if (isLoggedInSuccess)
                        facebookLoadProfile(null);
                }
            }
        };
        // Tracking runs from here until onDestroy stops it.
        profileTracker.startTracking();

        // Login success does not itself notify native code. It only sets the flag, and the profile
        // change that follows triggers facebookLoadProfile.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        isLoggedInSuccess = true;
                    }

                    @Override
                    public void onCancel() {
                        facebookLoginCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {

                    }
                });
    }

    /**
     * jObj is not read. The result comes back only through the LoginManager callback registered in
     * init, so init must have run and onActivityResult must be forwarded.
     */
    public void facebookLogin(JSONObject jObj) {
        LoginManager.getInstance().logInWithReadPermissions(ValsaLor.getActivity(),
                Arrays.asList("public_profile", "user_friends"));

    }

    /**
     * With no network it logs the user out instead of loading anything. Otherwise it fetches the
     * current user's friends asynchronously, then stores and forwards them. jObj is not read,
     * which lets the profile tracker pass null.
     */
    public void facebookLoadProfile(JSONObject jObj) {
        if (!LpUtils.isNetworkAvailable()) {
            LoginManager.getInstance().logOut();
        } else {
            GraphRequestBatch batch = new GraphRequestBatch(
                    GraphRequest.newMyFriendsRequest(
                            AccessToken.getCurrentAccessToken(),
                            new GraphRequest.GraphJSONArrayCallback() {
                                @Override
                                public void onCompleted(JSONArray jsonArray, GraphResponse graphResponse) {
                                    try {
                                        // Stores the array before reporting, so getFbFriendList
                                        // returns it to later callers. If jsonArray is null,
                                        // facebookLoginSuccess sends no friendList key.
                                        LpFacebook.this.fbFriendList = jsonArray;
                                        LpFacebook.this.facebookLoginSuccess(jsonArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }));
            batch.executeAsync();
        }

    }

    /**
     * Builds the payload as keys that are added only when their source is present. userProfile
     * holds userId and fullName when a current profile exists, and friendList is added when it is
     * non-null. With neither source present, native code receives an empty object.
     */
    public void facebookLoginSuccess(JSONArray friendList) throws JSONException {

        JSONObject jObj = new JSONObject();

        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            JSONObject userProfile = new JSONObject();
            userProfile.put("userId", profile.getId());
            userProfile.put("fullName", profile.getName());
            jObj.put("userProfile", userProfile);

        }

        if (friendList != null) {
            jObj.put("friendList", friendList);
            Log.d(TAG, friendList.toString());
        }

        AndroidNDKHelper.SendMessageWithParameters("facebookLoginSuccess", jObj);
    }

    public void facebookLoginCancel() {
    }

    /**
     * True whenever any access token is cached, whether or not isLoggedInSuccess was set in this
     * run.
     */
    public static boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * Only ends the SDK session. isLoggedInSuccess and fbFriendList keep their values.
     */
    public void facebookLogout(JSONObject jObj) {
        LoginManager.getInstance().logOut();
    }

    /**
     * All four keys are required: getString throws JSONException for a missing one before any
     * dialog is checked. When the dialog cannot show link content, the user sees a toast and
     * nothing is shared.
     */
    public void facebookShareLink(JSONObject jObj) throws JSONException {

        String contentUrl = jObj.getString("contentUrl");
        String contentTitle = jObj.getString("contentTitle");
        String imageURL = jObj.getString("imageURL");
        String contentDescription = jObj.getString("contentDescription");

        if (shareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(contentUrl))
                    .setContentTitle(contentTitle)
                    .setImageUrl(Uri.parse(imageURL))
                    .setContentDescription(contentDescription)
                    .build();

            shareDialog.show(shareLinkContent);
        } else {
            Toast.makeText(ValsaLor.getActivity(), "Please install facebook app to share!", 2).show();
        }
    }

    public void facebookShare(JSONObject jObj) throws JSONException {
        String imageUrl = jObj.getString("imageUrl");

        if (shareDialog.canShow(SharePhotoContent.class)) {
            // imageUrl is used as a local file path. decodeFile returns null for a path it cannot
            // decode.
            Bitmap image = BitmapFactory.decodeFile(imageUrl);

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .build();

            SharePhotoContent contentPhoto = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            shareDialog.show(contentPhoto);
        } else {
            Toast.makeText(ValsaLor.getActivity(), "Please install facebook app to share!", 2).show();
        }
    }

    /**
     * Forwards straight to the delegate, so setDelegate must have run before this or the next two
     * methods.
     */
    public void facebookSendRequest(JSONObject jObj) throws JSONException {
        m_LpFacebookDelegate.sendRequest(jObj);
    }

    public void facebookDeleteRequest(JSONObject jObj) throws JSONException {
        m_LpFacebookDelegate.deleteRequest(jObj);
    }

    public void facebookGetAppRequest(JSONObject jObj) throws JSONException {
        m_LpFacebookDelegate.getAppRequest();
    }

    /**
     * Calls facebookSendRequest with null, so the delegate receives a null object. It then
     * asynchronously fetches the user's pending app requests and only logs the reply.
     */
    public void facebookInvite(JSONObject jObj) throws JSONException {
        facebookSendRequest(null);
        Bundle parameters = new Bundle();

        parameters.putString("message", "haha");

        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/apprequests",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        LpLog.d(TAG, String.valueOf(response.getJSONObject()));
                    }
                }
        );
        request.executeAsync();
    }

    /**
     * ValsaLor.onActivityResult calls this. Without it, none of the callbacks registered in init
     * fire. Before init it does nothing, because the manager is still null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Stops the tracker started in init. If init never ran, it does nothing.
     */
    public void onDestroy() {
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

}
