package com.android.btgame.common;

/**
 * Shared values; every backend request path is built on URL_BASE_HOST.
 */
public class Constants {
    /** The backend's base URL: the stand-in in stubs/ on this machine. */
    public static final String URL_BASE_HOST = "http://localhost:18080/";
}
