package com.android.btgame.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.util.Random;

public class CommonUtils2 {
    /**
     * The result runs from min to max, both included; Random.nextInt throws when max is less than
     * min.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();

        return rand.nextInt(max - min + 1) + min;
    }

    /**
     *
     * 格式化大小，单位为M，保留一位小数.
     *
     */
    public static String formatSize(long size) {
        // Negative sizes never reach the formatting and always return this fixed text.
        if (size < 0) {
            return "2.1M";
        }
        String ret = "";
        // Bytes to megabytes, e.g. 1572864 becomes 1.5.
        double kbsize = size / 1048576.0;

        ret = BigDecimal.valueOf(kbsize).toPlainString();
        int dotpos = ret.indexOf(".");
        if (dotpos == -1) {
            ret = ret + "M";
        } else if (dotpos + 1 == ret.length()) {
            ret = ret.substring(0, dotpos);
            ret = ret + "M";
        } else {
            // Cuts rather than rounds to one decimal place, so 1.99 gives "1.9M"; the digits are
            // in plain form, so a small value such as 1000 bytes gives "0.0M".
            ret = ret.substring(0, dotpos + 2);
            ret = ret + "M";
        }
        return ret;

    }
    //获取屏幕尺寸
    public static  int [] getScreenSize(Context context) {
        int [] size = new int[2];


        // With a null context the metrics are never filled, so both entries stay as the values of
        // a fresh DisplayMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null){
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            display.getMetrics(dm);
        }
        size[0]=dm.widthPixels;
        size[1]=dm.heightPixels;
        return size;
    }


}
