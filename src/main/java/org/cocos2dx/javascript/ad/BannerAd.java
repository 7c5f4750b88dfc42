/*
 * Wraps one banner ECAd for an Activity. InitAd creates the ad once, showBanner asks it to show,
 * and setBannerShow records and applies visibility. onAdReady replays the recorded flag, so a
 * visibility choice made before the banner was ready still takes effect once it is.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class BannerAd {

    private static final String TAG = "JS BannerAd";
    Activity appActivity = null;
    public ECAd ad;
    /**
     * Last requested visibility. It starts false, so a banner that becomes ready before any
     * setBannerShow call is hidden.
     */
    private boolean mBannerIsShow = false;

    public BannerAd(Activity activity) {
        appActivity = activity;
    }

    public void InitAd() {
        // The guard makes repeat calls keep the first ad and listener instead of building another.
        if (null == ad) {
            IECAdListener bannerADListener = new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "banner onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Replays the stored flag: for example, a setBannerShow(true) made while the
                    // ad was still loading is applied here.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            };

            ad = new ECAd(appActivity, bannerADListener, ECAdType.BANNER);
        }
    }

    public void showBanner() {
        if (ad != null) {
            Log.i(TAG, "展示banner---->");
            ad.showAd("1000001467");
        }
    }

    public void setBannerShow(boolean isShow) {
        // Stored even while ad is still null, so a call made before InitAd is remembered and later
        // replayed by onAdReady.
        mBannerIsShow = isShow;
        if (ad != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            ad.setVisibility(isShow);
        }
    }
}
