package com.ec.ke.shen;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * Ad backend stand-in: a record that the record store keeps as one row.
 */
public abstract class DbRecord {

    public long time;

    public abstract JSONObject toJson();

    public abstract <T> T fromJson(JSONObject json);

    public abstract ContentValues toContentValues();

    public abstract DbRecord fromCursor(Cursor c);
}
