package com.appsflyer;

import android.app.Application;

/** Stand-in for the AppsFlyer SDK (served only as an AAR): keeps whether tracking started and with which key. */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public Application application;
    public String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
        this.application = application;
        this.devKey = devKey;
    }
}
