package com.facebook.appevents;

/** Stand-in for the Facebook SDK's App Events names. */
public class AppEventsConstants {
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
}
