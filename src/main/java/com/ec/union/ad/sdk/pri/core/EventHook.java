package com.ec.union.ad.sdk.pri.core;

import android.util.Log;

import com.ec.ke.shen.AdService;

/**
 * Hands one ad's events to its listener and reports them to the event server.
 */
public class EventHook {

    public static final String TAG = "ECAdSDK";
    final AdManager manager;

    EventHook(AdManager manager) {
        this.manager = manager;
    }

    static void dispatchEvent(EventHook hook, AdEventType type, String json) {
        Log.i(TAG, hook.manager.adType + " " + type + " " + json);
        if (type == AdEventType.ON_AD_CLICK) {
            hook.manager.listener.onAdClick();
        }
        AdService.reportEvent(hook.manager.activity, type.name(), json, new AdLogCallback(hook));
    }
}
