/*
 * Wraps an infeed ECAd. InitAd builds it, showInfeedAd requests display, and setInfeedShow records
 * and applies visibility. onAdReady replays the recorded visibility, so a choice made while the ad
 * loads still applies.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class InfeedAd {

    private static final String TAG = "JS InfeedAd";
    Activity appActivity = null;
    public ECAd ad;
    /**
     * Defaults to false, so an ad that becomes ready before any setInfeedShow call is hidden.
     */
    private boolean mInfeedIsShow;

    public InfeedAd(Activity activity) {
        appActivity = activity;
    }

    /**
     * There is no existing-ad check: each call makes a new listener and replaces ad.
     */
    public void InitAd() {
        IECAdListener infeedAdListener = new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "infeed onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "infeed onAdFailed: " + adError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "infeed onAdReady");
                setInfeedShow(mInfeedIsShow);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "infeed onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "infeed onAdDismissed");

            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "infeed onAdReward");
            }
        };


        ad = new ECAd(appActivity, infeedAdListener, ECAdType.INFEED);
    }

    public void showInfeedAd() {
        if (ad != null) {
            Log.i(TAG, "展示贴片广告---->");
            ad.showAd("");
        }
    }

    public void setInfeedShow(boolean isShow) {
        // Saved even while ad is null, so a call made before InitAd is replayed by the first
        // onAdReady.
        mInfeedIsShow = isShow;
        if (ad != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            ad.setVisibility(isShow);
        }
    }

}
