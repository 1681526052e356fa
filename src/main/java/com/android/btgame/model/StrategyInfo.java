/*
 * One strategy entry parsed from the backend's JSON: a title shown in the list, plus a url.
 */
package com.android.btgame.model;

public class StrategyInfo {
    public String title;
    public String url;
}
