package com.android.btgame.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Random;

public class CommonUtils {
    /** The game folder on external storage. */
    private static final String GAME_DIR = "OEM_fba_game";

    /**
     * Null gives "", so callers can chain string calls without a null check.
     */
    public static String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The path of that file in the game folder on external storage.
     */
    public static String getExternalGameDir(String name) {
        // Only builds the path; the folder is not made here.
        return new File(new File(Environment.getExternalStorageDirectory(), GAME_DIR), name).getPath();
    }

    /**
     * Deletes that file, or that folder with all it holds, if it is there.
     */
    public static void deleteGameFiles(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /**
     * Children go first because a directory with contents cannot be deleted; listFiles gives null
     * for a plain or missing file, which ends the recursion.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The folder dir/subDir on external storage, made if missing.
     */
    public static String buildPublicPath(String dir, String subDir) throws IOException {
        File folder = new File(new File(Environment.getExternalStorageDirectory(), dir), subDir);
        // An existing folder is accepted as it is; a plain file at that path makes mkdirs fail,
        // and so this throws.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        return folder.getPath();
    }

    /**
     * An absolute URL stays as it is; a relative one is taken on the base.
     */
    public static String resolveUrl(String base, String url) {
        return URI.create(base).resolve(url).toString();
    }

    /**
     * Reads the whole body of a GET of that URL; call it off the UI thread.
     */
    public static byte[] readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200 is a failure, other 2xx codes included.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on both the returning and the throwing path.
            connection.disconnect();
        }
    }

    /**
     * The result runs from min to max, both included; Random.nextInt throws when max is less than
     * min.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();

        // E.g. min 3, max 5 gives nextInt(3) + 3, so 3, 4 or 5; the span max - min + 1 must fit in
        // an int.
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
        double mbSize = size / 1048576.0;

        // E.g. exactly 1048576 bytes gives "1.0", and so "1.0M".
        ret = BigDecimal.valueOf(mbSize).toPlainString();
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
        // Index 0 is the width and index 1 the height, both in pixels.
        size[0]=dm.widthPixels;
        size[1]=dm.heightPixels;
        return size;
    }
}
