package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.ke.shen.AdService;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the union SDK's service side (sign-in, quit dialog, event reports), which can't be
 * had here: hooks and reports are logged, sign-in answers a guest user kept in the app's
 * preferences, quit shows a plain dialog, and the channel comes from the manifest's meta-data.
 */
public class ECUnionSDK {

    private static final String TAG = "ECUnionSDK";
    /** Manifest meta-data that names the app's channel. */
    private static final String CHANNEL_KEY = "EC_CHANNEL";
    private static Application application;

    public static void attachBaseContext(Application app) {
        application = app;
        Log.i(TAG, "attachBaseContext");
    }

    public static void onApplicationCreate(Application app) {
        Log.i(TAG, "onApplicationCreate");
    }

    public static void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        Log.i(TAG, "onApplicationConfigurationChanged " + newConfig);
    }

    public static void onApplicationTerminate(Application app) {
        Log.i(TAG, "onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application app) {
        Log.i(TAG, "onApplicationLowMemory");
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /** Hands the player's answer on to the ad backend's open permission request. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        AdService.onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    /** Signs in as a guest whose id is made once and kept in the app's preferences. */
    public static void login(Activity activity, IECELoginResultListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("ec_union_user", Context.MODE_PRIVATE);
        String userId = preferences.getString("guest_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("guest_id", userId).apply();
        }
        Log.i(TAG, "login guest " + userId);
        listener.onSuccess(new UserInfo(userId, "guest"));
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "quit dialog: Quit");
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "quit dialog: Cancel");
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void onEvent(Activity activity, String eventType) {
        Log.i(TAG, "onEvent " + eventType);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> params) {
        Log.i(TAG, "onEventObject '" + eventId + "' " + params);
    }

    public static void setGameInfo(JSONObject gameInfo) {
        Log.i(TAG, "setGameInfo " + gameInfo);
    }

    /** The channel named by the manifest's meta-data, or null when it names none. */
    public static String getChannelId() {
        try {
            return application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
