package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/** Stand-in for the Facebook SDK's App Events logger: every event logged is kept, in order, in events. */
public class AppEventsLogger {
    public record Event(String name, Double valueToSum, Bundle parameters) {
    }

    public static final List<Event> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        events.add(new Event("fb_mobile_activate_app", null, null));
    }

    public void logEvent(String name) {
        events.add(new Event(name, null, null));
    }

    public void logEvent(String name, Bundle parameters) {
        events.add(new Event(name, null, parameters));
    }

    public void logEvent(String name, double valueToSum, Bundle parameters) {
        events.add(new Event(name, valueToSum, parameters));
    }

    /**
     * A null parameters bundle throws here; the SDK uses a new bundle instead.
     */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        parameters.putString("fb_currency", currency.getCurrencyCode());
        logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, amount.doubleValue(), parameters);
    }
}
