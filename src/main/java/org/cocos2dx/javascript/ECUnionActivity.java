/*
 * Connects a Cocos2d-x game to the ECUnion SDK and six ad wrappers. init must run first: it sets
 * the static ecunion instance, creates and initializes each ad wrapper, starts the SDK and logs
 * in. The static methods called from JavaScript all reach the SDK and the wrappers through
 * ecunion, and most post their ad calls to the UI thread. Activity lifecycle events go to the
 * superclass, then the SDK, then each wrapper whose ad object exists. Results go back to
 * JavaScript through EvalString, which queues a script and runs it on the GL thread after a delay.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.ad.BannerAd;
import org.cocos2dx.javascript.ad.FeedAd;
import org.cocos2dx.javascript.ad.FullVideoAd;
import org.cocos2dx.javascript.ad.InfeedAd;
import org.cocos2dx.javascript.ad.InterstitialAd;
import org.cocos2dx.javascript.ad.RewardVideoAd;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ECUnionActivity extends SDKClass {
    private static final String TAG="JS ECUnionActivity";
    // 引用游戏Activty的引用
    AppActivity appActivity = null;
    // 奖励视频广告
    RewardVideoAd rewardVideoAd = null;
    // 横幅广告
    BannerAd bannerAd = null;
    // 信息流广告
    FeedAd feedAd = null;
    // 全屏视频广告
    FullVideoAd fullVideoAd = null;
    // 插屏广告
    InterstitialAd interstitialAd = null;
    // 贴片广告
    InfeedAd infeedAd = null;

    // SDK 单例
    public static ECUnionActivity ecunion;
    /**
     * Pending JS snippets, run oldest first by EvalString. Added from any thread, run and removed
     * on the GL thread, so the list is synchronized.
     */
    private List<String> evalList;

    @Override
    public void init(Context context) {
        super.init(context);
        // Set first because every static bridge method and the EvalString timer reach this
        // instance through ecunion; calling any of them before init throws NullPointerException.
        ecunion = this;
        // Created here, so EvalString works only after init has run.
        evalList=Collections.synchronizedList(new ArrayList<String>());
        // The context must be the game's AppActivity, or this cast throws ClassCastException; the
        // SDK calls, the ad wrappers and the UI and GL thread posts all use this reference.
        appActivity = (AppActivity) context;
        // 奖励视频广告
        rewardVideoAd = new RewardVideoAd(appActivity);
        // Each wrapper is built and initialized before the SDK starts; every lifecycle method
        // below reads the ad field of all six wrappers, so each wrapper must exist by then.
        rewardVideoAd.InitAd();
        // 横幅广告
        bannerAd = new BannerAd(appActivity);
        bannerAd.InitAd();
        // 信息流广告
        feedAd = new FeedAd(appActivity);
        feedAd.InitAd();
        // 全屏视频广告
        fullVideoAd = new FullVideoAd(appActivity);
        fullVideoAd.InitAd();
        // 贴片广告
        infeedAd = new InfeedAd(appActivity);
        infeedAd.InitAd();
        // 插屏广告
        interstitialAd = new InterstitialAd(appActivity);
        interstitialAd.InitAd();
        // SDK 初始化
        ECUnionSDK.onMainActivityCreate(appActivity);
        // 调用登录接口
        login();
    }

    @Override
    public void onStart() {
        // Order is superclass, then SDK, then each ad; an ad whose ad object is still null is
        // skipped, and this class does not pass it the event later.
        super.onStart();
        ECUnionSDK.onStart(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onStart();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onStart();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onStart();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onStart();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onStart();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onStart();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Same order and null checks as onStart, applied to the restart event.
        ECUnionSDK.onRestart(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onRestart();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onRestart();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onRestart();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onRestart();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onRestart();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume reaches the SDK before any ad.
        ECUnionSDK.onResume(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onResume();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onResume();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onResume();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onResume();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onResume();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause goes to the SDK first, then to each existing ad in a fixed order: reward video,
        // banner, feed, full video, infeed, interstitial.
        ECUnionSDK.onPause(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onPause();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onPause();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onPause();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onPause();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onPause();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stop follows the same fixed order as onPause.
        ECUnionSDK.onStop(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onStop();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onStop();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onStop();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onStop();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onStop();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The superclass is destroyed before the SDK and the ads; nothing here clears ecunion, so
        // it still refers to this instance afterwards.
        ECUnionSDK.onDestroy(appActivity);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onDestroy();
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onDestroy();
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onDestroy();
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onDestroy();
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onDestroy();
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The same Intent object goes to the SDK and to each existing ad.
        ECUnionSDK.onNewIntent(appActivity, intent);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onNewIntent(intent);
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onNewIntent(intent);
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onNewIntent(intent);
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onNewIntent(intent);
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onNewIntent(intent);
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new configuration is forwarded unchanged to the SDK and to each existing ad.
        ECUnionSDK.onConfigurationChanged(appActivity, newConfig);
        if (this.rewardVideoAd.ad != null) { //rewardVideoAd非空判断
            this.rewardVideoAd.ad.onConfigurationChanged(newConfig);
        }
        if (this.bannerAd.ad != null) { //bannerAd非空判断
            this.bannerAd.ad.onConfigurationChanged(newConfig);
        }
        if (this.feedAd.ad != null) { //feedAd非空判断
            this.feedAd.ad.onConfigurationChanged(newConfig);
        }
        if (this.fullVideoAd.ad != null) { //fullVideoAd非空判断
            this.fullVideoAd.ad.onConfigurationChanged(newConfig);
        }
        if (this.infeedAd.ad != null) { //infeedAd非空判断
            this.infeedAd.ad.onConfigurationChanged(newConfig);
        }
        if (this.interstitialAd.ad != null) { //interstitialAd非空判断
            this.interstitialAd.ad.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go only to the SDK, not to the ad wrappers.
        ECUnionSDK.onActivityResult(appActivity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results likewise go only to the SDK.
        ECUnionSDK.onRequestPermissionsResult(appActivity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back-key ACTION_DOWN is handled here; the back key's ACTION_UP and every other
        // key return false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // The SDK runs its quit flow and reports through this listener; onCancel is empty, so
            // cancelling leaves the game running.
            ECUnionSDK.quit(appActivity, new IECQuitResultListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onQuit() {
                    // Quitting kills this process; System.exit(0) is reached only if killProcess
                    // returns.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
            // Returning true consumes the back press whether the user then quits or cancels.
            return true;
        }
        return false;
    }
    public void login() {
        // Called once from init. On success with a non-null UserInfo the user info is logged; on
        // failure only errMsg is logged and login is not tried again.
        ECUnionSDK.login(appActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String uid = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String username = userInfo.getUserName();
                    }

                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }
    public void EvalString(String funName, String jsonStr)
    {
        // Example: funName "onReward" with jsonStr {"a":1} queues
        // ...getSdkController().onReward("{\"a\":1}"), passing one string argument, while jsonStr
        // "" queues ...onReward() with no arguments.
        if (!"".equals(jsonStr))
        {
            // jsonStr is quoted and escaped, so quotes or backslashes in it (JSON) keep it one
            // string literal.
            evalList.add(String.format("cc.find(\"Canvas/GameController\").getComponent(\"GameController\").getSdkController().%s(%s)",
                    funName, JSONObject.quote(jsonStr)));
        }
        else
        {
            // Only the exact empty string takes this branch.
            evalList.add(String.format("cc.find(\"Canvas/GameController\").getComponent(\"GameController\").getSdkController().%s()",
                    funName));
        }
        // Each call makes a new Timer and one delayed task; each task runs the head of the queue,
        // so the calls run in the order they were added. The Timer is cancelled once its task
        // runs, so its thread ends.
        final Timer timer = new Timer();
        // After 100 ms the Timer thread posts the script to the GL thread, so evalString is only
        // ever called there and never on the thread that called EvalString.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // Uses the static ecunion rather than this; after init they are the same instance.
                ecunion.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"开始执行代码啦");
                        // The head entry is read twice, once for the log and once to run it, and
                        // both reads come before it is removed.
                        Log.e(TAG,evalList.get(0));
                        Cocos2dxJavascriptJavaBridge.evalString(evalList.get(0));
                        Log.e(TAG,"执行回调完毕");
                        // Removed only after evaluation, so the entry stays at the head while it
                        // runs and the next task reads the entry after it.
                        evalList.remove(0);
                    }
                });
            }
        }, 100);
    }
    //------------------------------------- java 供 Js 调用的方法 ---------------------------------
    //------------------------------------- 展开 --------------------------------------------------
    // ECUnionSDK类方法的调用
    /**
     跳转特殊地区
     */
    public static void jumpSpecialArea() {
        // Each static method below is called from JavaScript and reads ecunion, so it needs init
        // to have run first; the SDK calls in this group run on the calling thread.
        ECUnionSDK.jumpSpecialArea(ecunion.appActivity);
    }

    /**
     打点接口
     @param eventType 打点类型
     */
    public static void onEvent(String eventType) {
        // eventType is passed to the SDK as given.
        ECUnionSDK.onEvent(ecunion.appActivity, eventType);
    }

    /**
     复合打点接口
     */
    public static void onEventObject() {
        // Sends an empty event id with an empty map on every call; this method takes no arguments
        // to fill them.
        HashMap<String, String> params = new HashMap<>();
        ECUnionSDK.onEventObject(ecunion.appActivity, "", params);
    }

    /**
     游戏角色信息报送接口
     @param jsonStr JSON字符串
     */
    public static void setGameInfo(String jsonStr) {
        // Invalid JSON is caught and only printed, and setGameInfo is then not called.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            ECUnionSDK.setGameInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     获取当前渠道
     */
    public static String getChannelId() {
        // The SDK is asked twice, once for the log line and once for the value returned to the
        // JavaScript caller.
        Log.i(TAG, "当前渠道是: " + ECUnionSDK.getChannelId());
        return ECUnionSDK.getChannelId();
    }
    //----------------------------------------------- 展开 ---------------------------------------
    //------------------------------------------- Banner ----------------------------------------
    /**
     加载横幅广告
     */
    public static void loadBannerAd() {
        Log.e(TAG,"JS 显示Banner");
        // Posted to the UI thread, so this returns before the banner call runs; it calls
        // showBanner on the wrapper, the same as its log line says.
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ecunion.bannerAd.showBanner();
            }
        });
    }
    /**
     显示横幅广告
     */
    public static void showBannerAd() {
        Log.e(TAG,"JS 显示Banner");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only calls setBannerShow(true); it does not call showBanner.
                ecunion.bannerAd.setBannerShow(true);
            }
        });
    }

    /**
     隐藏横幅广告
     */
    public static void hideBannerAd() {
        Log.e(TAG,"JS 隐藏Banner");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes false to the same setter that showBannerAd uses.
                ecunion.bannerAd.setBannerShow(false);
            }
        });
    }
    //-------------------------------------------  展开 ----------------------------------------
    //-------------------------------------------- 信息流 ----------------------------------------
    /**
     显示信息流广告
     */
    public static void showFeedAd() {
        Log.e(TAG,"JS 显示信息流广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showFeedAd runs before setFeedShow(true), both on the UI thread and in this
                // order on each call.
                ecunion.feedAd.showFeedAd();
                ecunion.feedAd.setFeedShow(true);
            }
        });
    }

    /**
     隐藏信息流广告
     */
    public static void hideFeedAd() {
        Log.e(TAG,"JS 隐藏信息流广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding only calls setFeedShow(false).
                ecunion.feedAd.setFeedShow(false);
            }
        });
    }

    /**
     Click on the self-rendered feed ad
     */
    public static void feedAdSelfRenderingClick() {
        Log.e(TAG,"JS 信息流自渲染点击");
        // Not posted to the UI thread: the wrapper is called on the JavaScript caller's thread,
        // unlike the show and hide methods.
        ecunion.feedAd.feedAdSelfRenderingClick();
    }

    /**
     Close of the self-rendered feed ad
     */
    public static void feedAdSelfRenderingClose() {
        Log.e(TAG,"JS 信息流自渲染关闭");
        // Also called directly on the caller's thread.
        ecunion.feedAd.feedAdSelfRenderingClose();
    }
    //----------------------------------------------  展开 --------------------------------------
    //-----------------------------------------------  全屏视频 ---------------------------------
    /**
     加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        Log.e(TAG,"JS 加载全屏广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load and show are separate calls from JavaScript; this one only posts
                // loadFullVideoAd to the UI thread.
                ecunion.fullVideoAd.loadFullVideoAd();
            }
        });
    }

    /**
     显示全屏视频广告
     */
    public static void showFullVideoAd() {
        Log.e(TAG,"JS 显示全屏广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JavaScript caller decides when this runs relative to loadFullVideoAd.
                ecunion.fullVideoAd.showFullVideoAd();
            }
        });
    }
    //-----------------------------------------------  展开 -----------------------------------------
    //----------------------------------------------- 贴片广告 ----------------------------------------
    /**
     显示贴片广告
     */
    public static void showInFeedAd() {
        Log.e(TAG,"JS 显示贴片广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as showFeedAd: show first, then setInfeedShow(true), on the UI
                // thread.
                ecunion.infeedAd.showInfeedAd();
                ecunion.infeedAd.setInfeedShow(true);
            }
        });
    }

    /**
     隐藏贴片广告
     */
    public static void hideInFeedAd() {
        Log.e(TAG,"JS 隐藏贴片广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only calls setInfeedShow(false).
                ecunion.infeedAd.setInfeedShow(false);
            }
        });
    }
    //-----------------------------------------------  展开 --------------------------------------
    //-----------------------------------------------  插屏视频 --------------------------------------
    /**
     显示插屏广告
     */
    public static void showInterstitialAd() {
        Log.e(TAG,"JS 显示插屏广告");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There is no separate load method for interstitial ads here; this posts
                // showInterstitialAd to the UI thread.
                ecunion.interstitialAd.showInterstitialAd();
            }
        });
    }
    //-----------------------------------------------  展开 ------------------------------------
    //----------------------------------------------  激励视频 --------------------------------------
    /**
     加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        Log.e(TAG,"JS 加载激励视频");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Queued on the UI thread like the other ad calls; the JavaScript caller decides
                // when to call showRewardVideoAd.
                ecunion.rewardVideoAd.loadRewardVideoAd();
            }
        });
    }

    /**
     显示激励视频广告
     */
    public static void showRewardVideoAd() {
        Log.e(TAG,"JS 显示激励视频");
        ecunion.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so the call returns to JavaScript before the ad is
                // shown.
                ecunion.rewardVideoAd.showRewardVideoAd();
            }
        });
    }
}
