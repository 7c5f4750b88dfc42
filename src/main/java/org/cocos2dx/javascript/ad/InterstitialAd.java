/*
 * Wraps an interstitial ECAd for the Activity passed in. InitAd builds it with a listener that
 * only logs each event, and showInterstitialAd asks it to show. Nothing in this class calls loadAd
 * or passes events on to the game. showInterstitialAd calls showAd directly without checking
 * isReady.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class InterstitialAd {

    private static final String TAG = "JS InterstitialAd";
    Activity appActivity = null;
    public ECAd ad;

    public InterstitialAd(Activity activity) {
        appActivity = activity;
    }

    /**
     * Each call replaces ad with a new instance; showInterstitialAd does nothing until this has
     * run at least once.
     */
    public void InitAd() {
        IECAdListener interstitialADListener = new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "interstitial onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "interstitial onAdFailed: " + adError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "interstitial onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "interstitial onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "interstitial onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "interstitial onAdReward");
            }
        };

        ad = new ECAd(appActivity, interstitialADListener, ECAdType.INTERSTITIAL);
    }

    public void showInterstitialAd() {
        if (ad != null) {
            Log.i(TAG, "展示插屏---->");
            ad.showAd("1000001471");
        }
    }
}
