/*
 * Splash-screen Activity built on ECSplashActivity. On creation it registers with ECSplashMgr a
 * listener that only logs each splash event, names AppActivity as the entry class, and then asks
 * the manager to show the splash.
 */
package org.cocos2dx.javascript.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.AppActivity;

public class GameSplashActivity extends ECSplashActivity {
    private static final String TAG = "JS GameSplashActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is registered before showSplash runs, so its callbacks are in place for the
        // first splash event.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "splash onAdFailed: " + adError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");

            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

        // Set before showSplash, so the entry class is already known to the manager when the
        // splash starts.
        ECSplashMgr.getInstance().setSplashEntryClsNm(AppActivity.class.getName());

        showSplash();
    }

    private void showSplash() {
        String splashCodeId = "1000001468";
        ECSplashMgr.getInstance().showSplash(splashCodeId);
    }
}
