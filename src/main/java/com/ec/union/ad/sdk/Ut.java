package com.ec.union.ad.sdk;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Small helpers of the ad SDK.
 */
public class Ut {

    /**
     * The SDK's hidden strings stay hidden: this build has no decoder, so the text is returned as
     * it was given.
     */
    public static String deCode(String text) {
        return text;
    }

    /**
     * The object's public fields as a JSON object; a field that can't be read is left out.
     */
    public static String toJson(Object object) {
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            try {
                json.put(field.getName(), field.get(object));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
