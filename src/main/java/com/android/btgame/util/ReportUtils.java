/*
 * Builds an install-report GET URL from the location, id and list id, then requests it on a new
 * thread. The response body is thrown away and a failure is only logged.
 */
package com.android.btgame.util;

import android.net.Uri;

import com.android.btgame.common.Constants;

import java.io.IOException;

/**
 * Reports to the backend, off the UI thread.
 */
public class ReportUtils {

    public static void reportInstalled(String location, String id, String listId) {
        // Uri.encode escapes reserved characters, so a value such as "a&b" cannot split into extra
        // query parameters.
        final String url = Constants.URL_BASE_HOST + "report/install?location=" + Uri.encode(location)
                + "&id=" + Uri.encode(id) + "&listid=" + Uri.encode(listId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is read only so that the request completes; the caller gets nothing
                    // back.
                    CommonUtils.readUrl(url);
                } catch (IOException e) {
                    Logger.logInfo("report failed: " + url + " " + e);
                }
            }
        }).start();
    }
}
