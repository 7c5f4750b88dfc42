package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.AdService;
import com.ec.ke.shen.ResultCallback;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.ECFeedAdData;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Drives one ad of one type through the ad backend: the ad permission before a load, the
 * placement's config (mode 1 load, 2 show, 3 load with params), the show, its clicks, and a record
 * of each show.
 */
public class AdManager {

    private static final String RECORD_TABLE = "ad_record";
    final Activity activity;
    final ECAdType adType;
    final IECAdListener listener;
    /** Placement of the latest load or show. */
    String currentPosId;
    private final EventHook hook;
    /** Config of the ready ad; null while no ad is ready. */
    private AdConfig config;
    private View adView;
    private boolean visible = true;

    public AdManager(Activity activity, IECAdListener listener, ECAdType adType) {
        this.activity = activity;
        this.listener = listener;
        this.adType = adType;
        this.hook = new EventHook(this);
    }

    public void loadAd(String posId) {
        currentPosId = posId;
        if (!AdService.hasPermission(activity)) {
            AdService.requestPermission(activity, new AdPermissionCallback(this, posId));
            return;
        }
        AdService.requestConfig(activity, placement(), adType.name(), null,
                new AdResultCallback(this, posId, String.valueOf(System.currentTimeMillis())));
    }

    public void loadAdWithParams(String posId, Map params) {
        currentPosId = posId;
        if (!AdService.hasPermission(activity)) {
            AdService.requestPermission(activity, new AdPermissionMapCallback(this, posId, params));
            return;
        }
        AdService.requestConfig(activity, placement(), adType.name(), params, new AdResultMapCallback(this, posId, params));
    }

    public void showAd(String posId) {
        currentPosId = posId;
        AdService.requestConfig(activity, placement(), adType.name(), null, new AdActionCallback(this, posId));
    }

    public boolean isReady() {
        return config != null;
    }

    public void setVisibility(boolean isShow) {
        visible = isShow;
        if (adView != null) {
            adView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public ECFeedAdData getFeedAdData() {
        return config == null ? null : new ECFeedAdData(this, config);
    }

    /** An activity hook, handed to the backend's ad. */
    public void onLifecycle(String hookName) {
        AdService.onAdLifecycle(adType.name(), adView, hookName);
    }

    /** A click on the shown ad, reported as a tap on its view is. */
    public void click() {
        if (adView != null) {
            adView.performClick();
        }
    }

    /** Closes the shown ad and hides its view. */
    public void close() {
        removeView();
        listener.onAdDismissed();
    }

    /** The placement that the backend is asked for. */
    private String placement() {
        return shouldMapPosId(this) ? mapPosId(this, currentPosId) : currentPosId;
    }

    /** Whether the current placement is to be mapped: an empty one is. */
    static boolean shouldMapPosId(AdManager manager) {
        return TextUtils.isEmpty(manager.currentPosId);
    }

    /** An empty placement maps to the default placement of the ad's type, named after the type. */
    static String mapPosId(AdManager manager, String posId) {
        return TextUtils.isEmpty(posId) ? manager.adType.name().toLowerCase() : posId;
    }

    static void handleConfig(AdManager manager, AdConfig config, String posId, int mode, Map params) {
        handleConfigWithExtra(manager, config, posId, mode, params, null);
    }

    /**
     * Takes a placement's config: mode 1 (load) and 3 (load with params) make the ad ready, mode 2
     * shows it, ready first if it wasn't. extra, on a load, is the time the load was asked.
     */
    static void handleConfigWithExtra(AdManager manager, AdConfig config, String posId, int mode, Map params, String extra) {
        if (config == null) {
            manager.listener.onAdFailed(new ECAdError(102, "no config for placement '" + posId + "'"));
            return;
        }
        Log.i(EventHook.TAG, manager.adType + " config " + config.sdkPosId + " mode " + mode
                + (params == null ? "" : " params " + params)
                + (extra == null ? "" : " loaded in " + (System.currentTimeMillis() - Long.parseLong(extra)) + " ms"));
        boolean wasReady = manager.config != null;
        manager.config = config;
        if (mode != 2 || !wasReady) {
            manager.listener.onAdReady();
        }
        if (mode == 2) {
            manager.show(config);
        }
    }

    private void show(AdConfig config) {
        removeView();
        View view = AdService.showAd(activity, config, new AdClickListener(hook), new ResultCallback() {
            @Override
            public void onResult(Object playedToEnd) {
                if (adType == ECAdType.REWARDVIDEO && Boolean.TRUE.equals(playedToEnd)) {
                    listener.onAdReward();
                }
                listener.onAdDismissed();
            }
        });
        if (config.fullScreen) {
            // a full-screen ad is used up by its show and closes by itself
            this.config = null;
        } else {
            adView = view;
            setVisibility(visible);
        }
        listener.onAdShow();
        storeRecord(config);
    }

    private void removeView() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    /** Stores the show as an AdRecord; popupCount counts the shows of its placement. */
    private void storeRecord(AdConfig config) {
        List<AdRecord> shown = AdService.queryRecords(activity, RECORD_TABLE, "adPosId", config.posId, AdRecord.class);
        AdRecord record = new AdRecord();
        record.time = System.currentTimeMillis();
        record.sdkType = config.sdkType;
        record.sdkVersion = config.sdkVersion;
        record.sdkPosId = config.sdkPosId;
        record.sdkConfig = config.sdkConfig;
        record.posId = config.posId;
        record.showType = adType.name();
        record.popupId = config.fullScreen ? UUID.randomUUID().toString() : null;
        record.popupCount = shown.isEmpty() ? 1 : shown.get(shown.size() - 1).popupCount + 1;
        AdService.saveRecord(activity, RECORD_TABLE, record);
    }
}
