package org.cocos2dx.cpp;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.valsalor.lib.ValsaLor;

public class LpApplication extends Application {

	/** 当应用程序加载时*/
    @Override
    public void onCreate() {
        // Load secondary dex files first, so classes such as ValsaLor resolve below.
        MultiDex.install(this);
        super.onCreate();
        ValsaLor.fbId = "YOUR_FACEBOOK_APP_ID";
        ValsaLor.teDv = "";
        ValsaLor.appF = "YOUR_APPSFLYER_DEV_KEY";
        ValsaLor.gpSV = false;
    }
}
