/*
 * Hands this activity to ValsaLor and forwards each lifecycle call, the activity result, the saved
 * state and the back button to it. It also sets up the Facebook delegate and tears it down.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valsalor.lib.LpFacebook;
import com.valsalor.lib.ValsaLor;

/**
 * The launcher activity: hands itself to ValsaLor and forwards every lifecycle call to it.
 */
public class AppActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered first, because ValsaLorServices and AndroidNDKHelper reach it
        // through ValsaLor.getActivity.
        ValsaLor.setActivity(this);
        ValsaLor.onCreate(savedInstanceState);
        LpFacebook.getInstance().setDelegate(new AppFacebookDelegate());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ValsaLor.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ValsaLor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ValsaLor.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ValsaLor.onStop();
    }

    @Override
    protected void onDestroy() {
        // Helpers are torn down before super.onDestroy, the reverse of onCreate, where super runs
        // first.
        ValsaLor.onDestroy();
        LpFacebook.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ValsaLor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ValsaLor.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // A true result from ValsaLor means it handled the press; only on false does the default
        // back handling finish the activity.
        if (!ValsaLor.onBackPressed())
            super.onBackPressed();
    }
}
