/*
 * Holds one ad record and converts it to and from a database row. toContentValues writes time and
 * each field under its own column key, and fromCursor reads those same keys back into this object
 * and returns it, so it can be chained after construction.
 */
package com.ec.union.ad.sdk.pri.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ec.ke.shen.DbRecord;

import org.json.JSONObject;

/**
 * Data Object For Ad Record
 */

public class AdRecord extends DbRecord {
    // ad sdk type
    public String sdkType;
    // ad sdk version
    public String sdkVersion;
    // sdk posId
    public String sdkPosId;
    // sdk config
    public String sdkConfig;
    public String posId;
    public String showType;
    public String popupId;
    public int popupCount;

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public <T> T fromJson(JSONObject json) {
        return null;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        try {
            // time is inherited from DbRecord; it is written here, but fromCursor does not read it
            // back.
            cv.put("time", time);
            // Example: sdkType null or "" is stored as "uk", so a later fromCursor sets sdkType to
            // "uk", not to null; the other string columns below work the same way.
            cv.put("adSdkTp", TextUtils.isEmpty(sdkType)? "uk" : sdkType);
            cv.put("adSdkVer", TextUtils.isEmpty(sdkVersion)? "uk" : sdkVersion);
            cv.put("adSdkPosId", TextUtils.isEmpty(sdkPosId)? "uk" : sdkPosId);
            cv.put("adSdkConfig", TextUtils.isEmpty(sdkConfig)? "uk" : sdkConfig);
            cv.put("adPosId", TextUtils.isEmpty(posId)? "uk" : posId);
            cv.put("adShowTp", TextUtils.isEmpty(showType)? "uk" : showType);
            cv.put("adPopupId", TextUtils.isEmpty(popupId)? "uk" : popupId);
            cv.put("adPopupCount", popupCount);
        }
        catch (Exception e) {
            // A failure while filling is only printed, and the partly filled values are still
            // returned.
            e.printStackTrace();
        }
        return cv;
    }

    @Override
    public AdRecord fromCursor(Cursor c) {
        // The cursor must hold every column read here; getColumnIndex gives -1 for a missing one,
        // and getString with -1 fails.
        sdkType = c.getString(c.getColumnIndex("adSdkTp"));
        sdkVersion = c.getString(c.getColumnIndex("adSdkVer"));
        sdkPosId = c.getString(c.getColumnIndex("adSdkPosId"));
        sdkConfig = c.getString(c.getColumnIndex("adSdkConfig"));
        posId = c.getString(c.getColumnIndex("adPosId"));
        showType = c.getString(c.getColumnIndex("adShowTp"));
        popupId = c.getString(c.getColumnIndex("adPopupId"));
        // The count is read as a string and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        popupCount = Integer.parseInt(c.getString(c.getColumnIndex("adPopupCount")));
        return this;
    }

    @Override
    public String toString() {
        return "";
    }
}
