/*
 * Wraps a rewarded video ECAd and reports its outcome to the game through
 * ECUnionActivity.ecunion.EvalString: videoAdReward from the reward callback and videoAdFailReward
 * from onAdFailed. loadRewardVideoAd starts a load. showRewardVideoAd shows a ready ad or
 * otherwise starts a reload at most once every 3000 ms. Each dismissal starts a new load for the
 * next show.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.ECUnionActivity;

public class RewardVideoAd {

    private static final String TAG = "JS RewardVideoAd";
    Activity appActivity = null;
    public ECAd ad = null;
    /**
     * Static, so the 3000 ms throttle is shared by every RewardVideoAd instance; 0 means no reload
     * has been started yet.
     */
    private static long mRewardVideoTime;

    public RewardVideoAd(Activity activity) {
        appActivity = activity;
    }


    /**
     * There is no check for an existing ad: each call replaces ad and its listener.
     */
    public void InitAd() {
        IECAdListener rewardVideoADListener = new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "rewardVideo onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "rewardVideo onAdFailed: " + adError.toString());
                ECUnionActivity.ecunion.EvalString("videoAdFailReward", "");
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "rewardVideo onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "rewardVideo onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "rewardVideo onAdDismissed");
                if (null != ad) {
                    //广告关闭后再次加载广告
                    ad.loadAd("1000001470");
                }
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "rewardVideo onAdReward");
                ECUnionActivity.ecunion.EvalString("videoAdReward", "");
            }
        };

        ad = new ECAd(appActivity, rewardVideoADListener, ECAdType.REWARDVIDEO);
    }

    public void loadRewardVideoAd() {
        Log.i(TAG, "开始加载激励视频广告---->");
        if (ad != null) {
            Log.i(TAG, "加载激励视频广告---->");
            ad.loadAd("1000001470");
        } else {
            Log.i(TAG, "激励视频广告组件空的---->");
        }
    }

    public void showRewardVideoAd() {
        Log.i(TAG, "开始显示激励视频广告");
        if (ad != null) {
            if (ad.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                ad.showAd("1000001470");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                long nowTime = System.currentTimeMillis();
                // Example: with the last reload at t=5000, a call at t=7000 finds only 2000 ms
                // elapsed and skips, while a call at t=8001 reloads and stores 8001.
                if (0 == mRewardVideoTime || (mRewardVideoTime != 0 && (nowTime - mRewardVideoTime) > 3000)) {
                    mRewardVideoTime = nowTime;
                    ad.loadAd("1000001470");
                }
            }
        }
    }
}
