/*
 * Forwards analytics events from native code to the Facebook App Events logger. A lazily created
 * singleton registers with AndroidNDKHelper and holds one logger for the activity, and logEvent
 * turns a JSON map into a plain event, an event with parameters, a valued event or a purchase.
 */
package com.valsalor.lib;

import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LpAnalytics {
    private AppEventsLogger logger;
    private static LpAnalytics m_sInstance = null;

    /**
     * Needs ValsaLor.getActivity() to exist when getInstance is first called.
     */
    public LpAnalytics()
    {
        AndroidNDKHelper.SetNDKReceiver(this);
        logger = AppEventsLogger.newLogger(ValsaLor.getActivity());
    }

    public static LpAnalytics getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpAnalytics();
        }
        return m_sInstance;
    }

    /**
     * Expects "eventName", "vMap" and "valueToSum"; if any is missing, a JSONException is printed
     * and no event is logged. Each vMap value is copied into the Bundle as a string.
     */
    public void logEvent(JSONObject map) {
        if(map != null){
            try {
                String eventName = map.getString("eventName");
                JSONObject vMap = map.getJSONObject("vMap");
                double valueToSum = map.getDouble("valueToSum");
                Bundle parameters = new Bundle();
                if(vMap != null){
                    Iterator keys = vMap.keys();
                    while( keys.hasNext() ){
                        String key = (String)keys.next();
                        String vals = vMap.getString(key);
                        Log.e("Key and value", key+" "+vals);
                        parameters.putString(key, vals);
                    }
                }
                // With no parameters only the name is logged and valueToSum is ignored; with
                // parameters, 0 logs without a value, and any other value is attached. For example
                // eventName "x", vMap {"a":1} and valueToSum 2.5 logs x with 2.5 and a="1".
                if(parameters.size() == 0){
                    logger.logEvent(eventName);
                }else{
                    if(valueToSum == 0){
                        logger.logEvent(eventName, parameters);
                    }else{
                        // For purchases the currency code is read from the description parameter,
                        // so it must hold an ISO 4217 code such as "USD"; otherwise
                        // Currency.getInstance throws, and only JSONException is caught here.
                        if(eventName.equals(AppEventsConstants.EVENT_NAME_PURCHASED)){
                            String currencySymbol = parameters.getString(AppEventsConstants.EVENT_PARAM_DESCRIPTION);
                            logger.logPurchase(BigDecimal.valueOf(valueToSum), Currency.getInstance(currencySymbol), parameters);
                        }else{
                            logger.logEvent(eventName, valueToSum, parameters);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
