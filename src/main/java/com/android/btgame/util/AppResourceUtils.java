/*
 * Static helpers that reach the application context held by App for resources, strings, colors,
 * the package name, unit conversion and the status bar height. They also run work on the UI thread
 * through App's UI thread id and main handler. Each resource call fetches Resources anew from that
 * context, so App must have set its context before any of them is used. updateDownloadBadge binds
 * a TextView to the download count read from AppInfoDaoHelper.
 */
package com.android.btgame.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.android.btgame.app.App;
import com.android.btgame.dao.AppInfoDaoHelper;

/**   
 *       
 * Des：这个类是用来对应用配置和资源访问。包含各种context，资源，handler这些。   
 *    
 */
public class AppResourceUtils {
    public static Context getAppContext() {
        return App.getAppContext();
    }

    public static Resources getAppResources() {
        return AppResourceUtils.getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getAppResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getAppResources().getString(resId,formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getAppResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return getAppResources().getColor(resId);
    }

    public static String getPackageName(){
        return getAppContext().getPackageName();
    }

    public static long getUiThreadId() {
        return App.getUiThreadId();
    }

    public static Handler getMainHandler() {
        return App.getMainHandler();
    }

    public static void runOnUiThread(Runnable runnable) {
        // When already on the UI thread the runnable runs inline and finishes before this returns;
        // from any other thread it is posted and runs later through the main handler.
        if (Process.myTid() == getUiThreadId()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
        // + 0.5 = 5 px.
        return (int)(getAppResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static int pxToDp(int px) {
        // The same rounding in reverse: 45 px at density 1.5 gives 30 + 0.5, which truncates to 30
        // dp.
        return (int)(px / getAppResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = getAppResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier yields 0 when the system defines no such dimen, and the method then
        // reports a height of 0 px.
        if (resourceId > 0) {
            result = getAppResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void updateDownloadBadge(TextView badgeTextView) {
        if (badgeTextView == null) {
            return;
        }
        int downloadRedNum = AppInfoDaoHelper.getInstance().getDownloadRedNum();
        // A zero or negative count hides the badge as GONE, so it takes no layout space; any
        // positive count is shown as plain text.
        if (downloadRedNum <= 0) {
            badgeTextView.setVisibility(View.GONE);
        } else {
            badgeTextView.setVisibility(View.VISIBLE);
            badgeTextView.setText(String.valueOf(downloadRedNum));
        }
    }
}
