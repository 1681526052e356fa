package com.android.btgame.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Parses JSON text into model objects; null or empty text gives null.
 */
public class ObjectParser {

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed text is not caught here; the parse error goes to the caller.
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gives null, not an empty list, for empty text.
        return JSON.parseArray(json, clazz);
    }
}
