/*
 * Manages a feed ECAd whose content the game can draw itself. When the ad becomes ready,
 * getFeedDataToGame turns its data into a JSON string, which is passed to
 * ECUnionActivity.ecunion.EvalString; the stored visibility is then reapplied. setFeedShow records
 * visibility and calls showFeedAd on every second request to show. The self-rendering click and
 * close methods forward the game's taps to the stored ad data on the UI thread, reading it through
 * the static feedAd field that each constructor sets.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.ECFeedAdData;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.ECUnionActivity;
import org.json.JSONObject;

public class FeedAd {

    private static final String TAG = "JS FeedAd";
    Activity appActivity = null;
    public ECAd ad = null;
    private boolean mFeedIsShow = false;
    /**
     * Overwritten by each constructor call, so it refers to the most recently created FeedAd.
     */
    public static FeedAd feedAd;
    /**
     * Null until the first onAdReady; the click and close methods return early while it is null.
     */
    private ECFeedAdData mECFeedAdData = null;
    /**
     * Counts setFeedShow(true) calls made while ad exists; its parity decides whether showFeedAd
     * runs.
     */
    private int mFeedShowNum = 0;


    public FeedAd(Activity activity) {
        appActivity = activity;
        feedAd = this;
    }

    /**
     * There is no check for an existing ad: each call builds a new listener and replaces ad.
     */
    public void InitAd() {
        IECAdListener feedAdListener = new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "feed onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "feed onAdFailed: " + adError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "feed onAdReady");
                // Keeps the ready ad's data and hands it to the game, which may draw the ad itself.
                mECFeedAdData = ad.getFeedAdData();
                ECUnionActivity.ecunion.EvalString("feedAdData", getFeedDataToGame(mECFeedAdData));
                setFeedShow(mFeedIsShow);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "feed onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "feed onAdDismissed");

            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "feed onAdReward");
            }
        };


        ad = new ECAd(appActivity, feedAdListener, ECAdType.FEED);
    }

    public void feedAdSelfRenderingClick() {
        if (null == mECFeedAdData) {
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedAd.mECFeedAdData.onClick();
            }
        });
    }

    public void feedAdSelfRenderingClose() {
        if (null == mECFeedAdData) {
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedAd.mECFeedAdData.onClose();
            }
        });
    }

    public String getFeedDataToGame(ECFeedAdData data) {
        JSONObject jsonObject = new JSONObject();
        // A null argument yields "{}", so the receiver always gets a JSON object string.
        if (null == data) {
            return jsonObject.toString();
        }
        try {
            //广告标题
            jsonObject.putOpt("title", data.getTitle());
            //广告描述
            jsonObject.putOpt("desc", data.getDesc());

            jsonObject.putOpt("adLogoUrl", data.getAdLogoUrl());
            jsonObject.putOpt("adLogoText", data.getAdLogoText());
            jsonObject.putOpt("adSource", data.getAdSource());
            //返回点击按钮上文字
            jsonObject.putOpt("clickBcnText", data.getClickBtnText());
            // Only the first icon URL and the first image URL are sent, and each key is left out
            // when its list is empty. putOpt also skips null values, so a missing field is simply
            // absent from the JSON.
            if (data.getIconUrls().size() > 0) {
                jsonObject.putOpt("iconUrl", data.getIconUrls().get(0));
            }

            if (data.getImageUrls().size() > 0) {
                jsonObject.putOpt("imageUrl", data.getImageUrls().get(0));
            }


        } catch (Exception e) {
            // Any exception stops further filling, but the keys already added are still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }


    public void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        if (ad != null) {
            ad.showAd("1000001466");
        }
    }

    public void setFeedShow(boolean isShow) {
        mFeedIsShow = isShow;
        if (ad != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            ad.setVisibility(isShow);

            if (mFeedIsShow) {
                // Example: the first setFeedShow(true) (count 0) calls showFeedAd, the second
                // (count 1) only sets visibility, and the third (count 2) shows again.
                if (0 == mFeedShowNum % 2) {
                    showFeedAd();
                }
                mFeedShowNum++;
            }
        }
    }
}
