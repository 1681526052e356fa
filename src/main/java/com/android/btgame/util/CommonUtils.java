package com.android.btgame.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class CommonUtils {
    /** The game folder on external storage. */
    private static final String GAME_DIR = "OEM_fba_game";

    public static String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The path of that file in the game folder on external storage.
     */
    public static String getExternalGameDir(String name) {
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
            connection.disconnect();
        }
    }
}
