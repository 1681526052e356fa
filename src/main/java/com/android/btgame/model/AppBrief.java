package com.android.btgame.model;

/**
 * An app's detail as the backend sends it; each field keeps the raw JSON of its part.
 */
public class AppBrief {
    /** The app itself. */
    public String list;
    /** Apps of the same firm. */
    public String changshang;
    /** Apps that people also like. */
    public String xihuan;
    /** Strategies for the app. */
    public String gonglue;
}
