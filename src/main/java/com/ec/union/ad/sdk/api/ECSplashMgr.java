/*
 * Keeps one shared splash state: the splash screen from register, the game's listener from
 * createSplash and the entry class name, and showSplash needs all three set first. showSplash
 * builds a SPLASH AdManager whose listener passes each event on. After a failure or a dismissal it
 * also opens the entry screen and closes the splash.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.AdManager;

/**
 * Shows the splash ad on the registered splash screen. When the ad ends or fails, it tells the
 * listener given to createSplash, starts the entry class and finishes the splash screen.
 */
public class ECSplashMgr {

    private static final String TAG = "ECSplashMgr";
    /**
     * Created on the first getInstance call; that method is synchronized, so two threads calling
     * it at once still get one instance.
     */
    private static ECSplashMgr instance;
    private Activity splashActivity;
    private IECAdListener listener;
    private String entryClsNm;

    public static synchronized ECSplashMgr getInstance() {
        if (instance == null) {
            instance = new ECSplashMgr();
        }
        return instance;
    }

    /**
     * Package-private, so registration comes from ECSplashActivity.onCreate in this package.
     */
    void register(ECSplashActivity activity) {
        splashActivity = activity;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(String posId) {
        // showAd asks for the placement's config in show mode, so a found config makes the ad
        // ready and shows it at once, while a missing one fails with code 102.
        new AdManager(splashActivity, new IECAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdFailed(ECAdError adError) {
                listener.onAdFailed(adError);
                enterGame();
            }

            @Override
            public void onAdReady() {
                listener.onAdReady();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
                enterGame();
            }

            @Override
            public void onAdReward() {
                listener.onAdReward();
            }
        }, ECAdType.SPLASH).showAd(posId);
    }

    private void enterGame() {
        Log.i(TAG, "splash ends, starting " + entryClsNm);
        splashActivity.startActivity(new Intent().setClassName(splashActivity, entryClsNm));
        splashActivity.finish();
    }
}
