package com.android.btgame.dao;

/**
 * One app, as the backend sends it and as the store keeps it.
 */
public class AppInfo {
    /**
     * Field names match the backend's JSON keys and the store's column names, which both sides map
     * by name.
     */
    public String id;
    public String name;
    public String icon;
    public String packagename;
    public String summary;
    /** Screenshot paths joined by "@@@". */
    public String imgurl;
    public String sourceurl;
    public String location;
    public String listId;
    public String savePath;

    public String getId() {
        return id;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getLocation() {
        return location;
    }

    public String getListId() {
        return listId;
    }

    public String getSavePath() {
        return savePath;
    }
}
