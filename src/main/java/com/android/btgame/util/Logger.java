/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.android.btgame.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "btgame";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
