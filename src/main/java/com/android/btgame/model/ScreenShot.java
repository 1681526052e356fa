/*
 * An empty model type with no fields or methods.
 */
package com.android.btgame.model;

public class ScreenShot {
}
