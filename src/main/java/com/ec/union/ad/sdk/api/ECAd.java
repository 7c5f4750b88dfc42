package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ec.union.ad.sdk.platform.ECFeedAdData;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.AdManager;

/**
 * One ad of one type, as the game uses it; the work is done by its AdManager.
 */
public class ECAd {

    private final AdManager manager;

    public ECAd(Activity activity, IECAdListener listener, ECAdType adType) {
        manager = new AdManager(activity, listener, adType);
    }

    public void loadAd(String posId) {
        manager.loadAd(posId);
    }

    public void showAd(String posId) {
        manager.showAd(posId);
    }

    public boolean isReady() {
        return manager.isReady();
    }

    /** Shows or hides the ad's view; kept for a view that is shown later. */
    public void setVisibility(boolean isShow) {
        manager.setVisibility(isShow);
    }

    /** The content of the ready ad, or null when no ad is ready. */
    public ECFeedAdData getFeedAdData() {
        return manager.getFeedAdData();
    }

    public void onStart() {
        manager.onLifecycle("onStart");
    }

    public void onRestart() {
        manager.onLifecycle("onRestart");
    }

    public void onResume() {
        manager.onLifecycle("onResume");
    }

    public void onPause() {
        manager.onLifecycle("onPause");
    }

    public void onStop() {
        manager.onLifecycle("onStop");
    }

    public void onDestroy() {
        manager.onLifecycle("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        manager.onLifecycle("onNewIntent");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        manager.onLifecycle("onConfigurationChanged");
    }
}
