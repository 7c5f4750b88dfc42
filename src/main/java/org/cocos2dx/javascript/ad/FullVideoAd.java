/*
 * Wraps one full-screen video ECAd. InitAd creates it once, loadFullVideoAd starts a load, and
 * showFullVideoAd either shows the ad when it is ready or starts a throttled reload. The listener
 * sends videoAdRecoveryMusic to ECUnionActivity.ecunion.EvalString on failure, dismissal and
 * reward. After each dismissal it also starts a new load, so the next show can find a ready ad.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.ECUnionActivity;

public class FullVideoAd {

    private static final String TAG = "JS FullVideoAd";
    Activity appActivity = null;
    public ECAd ad;
    /**
     * Time in milliseconds of the last reload started by showFullVideoAd; 0 means none has been
     * started yet.
     */
    private long mFullVideoTime = 0;

    public FullVideoAd(Activity activity) {
        appActivity = activity;
    }

    public void InitAd() {
        // Repeat calls keep the existing ad and listener.
        if (null == ad) {
            IECAdListener fullVideoADListener = new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + adError.toString());
                    //播放背景音乐
                    ECUnionActivity.ecunion.EvalString("videoAdRecoveryMusic", "");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    //播放背景音乐
                    ECUnionActivity.ecunion.EvalString("videoAdRecoveryMusic", "");
                    if (null != ad) {
                        //广告关闭后再次加载广告
                        ad.loadAd("1000001465");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    //播放背景音乐
                    ECUnionActivity.ecunion.EvalString("videoAdRecoveryMusic", "");
                }
            };

            ad = new ECAd(appActivity, fullVideoADListener, ECAdType.FULLVIDEO);
        }
    }

    public void loadFullVideoAd() {
        Log.i(TAG, "开始加载全屏视频广告---->");
        if (ad != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            ad.loadAd("1000001465");
        } else {
            Log.i(TAG, "全屏视频广告组件空的---->");
        }
    }

    public void showFullVideoAd() {
        if (ad != null) {
            // Only a ready ad is shown. An ad that is not ready is never shown by this call, which
            // can only start a load.
            if (ad.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                ad.showAd("1000001465");
            } else {
                Log.i(TAG, "full video ad is not ready");
                long nowTime = System.currentTimeMillis();
                // Allows at most one reload per 3000 ms. Example: after a load at t=10000, a call
                // at t=12000 does nothing, while one at t=13500 loads again and stores 13500.
                if (0 == mFullVideoTime || (mFullVideoTime != 0 && (nowTime - mFullVideoTime) > 3000)) {
                    mFullVideoTime = nowTime;
                    ad.loadAd("1000001465");
                }
            }
        }
    }
}
