package com.ec.ke.shen;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the ad backend (ad network, config server, event server and record store), which
 * can't be had here. Configs are computed from the placement and the ad type, ads show as plain
 * placeholder views (a solid colour per type, with the type as its word), full-screen ads close at
 * once, event reports are answered locally and records are kept in SQLite.
 */
public class AdService {

    private static final String TAG = "AdService";
    /** The runtime permission that ad loads need. */
    public static final String AD_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final int PERMISSION_REQUEST_CODE = 0xEC;
    private static final List<String> FULL_SCREEN_TYPES = Arrays.asList("REWARDVIDEO", "FULLVIDEO", "INTERSTITIAL", "SPLASH");
    private static final Map<Activity, List<PermissionCallback>> OPEN_REQUESTS = new WeakHashMap<>();
    private static long eventCount;

    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission(AD_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the player for the ad permission; the answer comes back through onRequestPermissionsResult. */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        OPEN_REQUESTS.computeIfAbsent(activity, key -> new ArrayList<>()).add(callback);
        activity.requestPermissions(new String[]{AD_PERMISSION}, PERMISSION_REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || !OPEN_REQUESTS.containsKey(activity)) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        for (PermissionCallback callback : OPEN_REQUESTS.remove(activity)) {
            if (granted) {
                callback.onPermissionReqSuccess();
            } else {
                callback.onPermissionReqFail();
            }
        }
    }

    /** Answers the config of a placement, or null when no placement is named. */
    public static void requestConfig(Context context, String posId, String adType, Map params, ResultCallback callback) {
        Log.i(TAG, "config request " + adType + " " + posId + (params == null ? "" : " " + params));
        if (TextUtils.isEmpty(posId)) {
            callback.onResult(null);
            return;
        }
        AdConfig config = new AdConfig();
        config.posId = posId;
        config.adType = adType;
        config.fullScreen = FULL_SCREEN_TYPES.contains(adType);
        config.sdkType = "shen";
        config.sdkVersion = "1.0";
        config.sdkPosId = adType.toLowerCase() + "_" + posId;
        config.sdkConfig = params == null ? "" : new JSONObject(params).toString();
        config.title = adType + " ad " + posId;
        config.desc = "Placement " + posId + " of type " + adType;
        config.logoUrl = "ad/" + config.sdkPosId + "/logo.png";
        config.logoText = "AD";
        config.source = config.sdkType;
        config.buttonText = "Open";
        config.iconUrl = "ad/" + config.sdkPosId + "/icon.png";
        config.imageUrl = "ad/" + config.sdkPosId + "/image.png";
        callback.onResult(config);
    }

    /**
     * Shows the ad over the activity's content; a tap reaches clickCallback. A full-screen ad closes
     * as soon as the main looper runs, answering closeCallback with true (played to the end).
     */
    public static View showAd(Activity activity, final AdConfig config, final ClickCallback clickCallback, final ResultCallback closeCallback) {
        final TextView view = new TextView(activity);
        view.setText(config.adType);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colorOf(config.adType));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickInfo info = new ClickInfo();
                info.posId = config.posId;
                info.adType = config.adType;
                info.time = System.currentTimeMillis();
                clickCallback.onClick(info);
            }
        });
        int gravity = "BANNER".equals(config.adType) ? Gravity.BOTTOM : "INFEED".equals(config.adType) ? Gravity.TOP : Gravity.CENTER;
        activity.addContentView(view, config.fullScreen
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160, gravity));
        Log.i(TAG, "show " + config.adType + " " + config.posId);
        if (config.fullScreen) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) view.getParent()).removeView(view);
                    Log.i(TAG, "close " + config.adType + " " + config.posId);
                    closeCallback.onResult(true);
                }
            });
        }
        return view;
    }

    private static int colorOf(String adType) {
        switch (adType) {
            case "BANNER": return Color.rgb(0x15, 0x65, 0xC0);
            case "FEED": return Color.rgb(0x2E, 0x7D, 0x32);
            case "INFEED": return Color.rgb(0x6A, 0x1B, 0x9A);
            case "INTERSTITIAL": return Color.rgb(0xE6, 0x51, 0x00);
            case "FULLVIDEO": return Color.rgb(0xC6, 0x28, 0x28);
            case "REWARDVIDEO": return Color.rgb(0x00, 0x69, 0x5C);
            default: return Color.rgb(0x37, 0x47, 0x4F);
        }
    }

    /** An activity hook handed to an ad; adView is null while the ad shows nothing. */
    public static void onAdLifecycle(String adType, View adView, String hook) {
        Log.i(TAG, adType + " ad " + hook + (adView == null ? "" : " (shown)"));
    }

    /** Takes an event report and answers it with an EventResult. */
    public static void reportEvent(Context context, String event, String json, ResultCallback callback) {
        Log.i(TAG, "event " + event + " " + json);
        EventResult result = new EventResult();
        result.code = 0;
        result.eventId = ++eventCount;
        result.event = event;
        callback.onResult(result);
    }

    /** Stores the record as a row of table, which is made from the record's columns when missing. */
    public static void saveRecord(Context context, String table, DbRecord record) {
        ContentValues values = record.toContentValues();
        StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : values.keySet()) {
            columns.append(", ").append(column);
        }
        SQLiteDatabase db = open(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        db.insert(table, null, values);
        db.close();
    }

    /** Reads back, oldest first, the records of table whose column holds value. */
    public static <T extends DbRecord> List<T> queryRecords(Context context, String table, String column, String value, Class<T> type) {
        List<T> records = new ArrayList<>();
        SQLiteDatabase db = open(context);
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?", new String[]{table}) > 0) {
            Cursor cursor = db.query(table, null, column + " = ?", new String[]{value}, null, null, "_id");
            try {
                while (cursor.moveToNext()) {
                    records.add(type.cast(type.getDeclaredConstructor().newInstance().fromCursor(cursor)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            } finally {
                cursor.close();
            }
        }
        db.close();
        return records;
    }

    private static SQLiteDatabase open(Context context) {
        return context.openOrCreateDatabase("ad_backend.db", Context.MODE_PRIVATE, null);
    }
}
