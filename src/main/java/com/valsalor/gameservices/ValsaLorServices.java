/*
 * Connects a GoogleApiClient for Play Games, Plus or both, and turns the outcome into
 * onSignInSucceeded or onSignInFailed. Calls must come in this order: setRequestedClients, then
 * onCreate, which makes the builder with both callbacks, then setUp, which adds the chosen APIs
 * and builds mClient, then onStart and onStop, which connect and disconnect it. A failed connect
 * that has a resolution starts the sign-in screen under RC_SIGN_IN. The activity's forwarded
 * onActivityResult then connects again.
 */
package com.valsalor.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.valsalor.lib.LpLog;
import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

/**
 * Google Play Games sign-in run with the activity's lifecycle. A failed connect shows the sign-in
 * screen; the subclass answers the outcome.
 */
public abstract class ValsaLorServices {
    private static String TAG = "ValsaLorServices";
    /**
     * These are bit flags combined with OR: 3 asks for both APIs, and 0 asks for none.
     */
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;
    /**
     * This request code ties the sign-in screen's result back to onActivityResult, which ignores
     * any other code.
     */
    private static final int RC_SIGN_IN = 9001;

    private int mRequestedClients;
    private GoogleApiClient.Builder mBuilder;
    /**
     * The field is package-visible, and a test in this package reads it to check the connection
     * state.
     */
    GoogleApiClient mClient;

    public void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    public void onCreate(Bundle savedInstanceState) {
        mBuilder = new GoogleApiClient.Builder(ValsaLor.getActivity(), new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                LpLog.i(TAG, "signed in");
                onSignInSucceeded();
            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                LpLog.i(TAG, "sign-in failed, resolution " + result.hasResolution());
                if (result.hasResolution())
                    result.startResolutionForResult(ValsaLor.getActivity(), RC_SIGN_IN);
                else
                    onSignInFailed();
            }
        });
    }

    public void setUp() {
        // With mRequestedClients at 3, 3 & 1 is 1 and 3 & 2 is 2, so both APIs are added; mBuilder
        // stays null until onCreate has run.
        if ((mRequestedClients & CLIENT_GAMES) != 0)
            mBuilder.addApi(Games.API);
        if ((mRequestedClients & CLIENT_PLUS) != 0)
            mBuilder.addApi(Plus.API);
        mClient = mBuilder.build();
    }

    public void onStart() {
        mClient.connect();
    }

    public void onStop() {
        mClient.disconnect();
    }

    /**
     * Only the sign-in screen's result is used: OK connects again, anything else fails.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN)
            return;
        if (resultCode == Activity.RESULT_OK)
            mClient.connect();
        else
            onSignInFailed();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    /**
     * Tells native code that Google Play sign-in succeeded; the message carries no parameters.
     */
    public void setUpLoginSuccess() {
        AndroidNDKHelper.SendMessageWithParameters("googlePlayLoginSuccess", null);
    }
}
