package com.android.btgame.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

/**
 * The application: keeps the UI thread id, a main-thread Handler and the app Context for
 * AppResourceUtils.
 */
public class App extends Application {

    /**
     * All three stay null or zero until onCreate has run.
     */
    private static int uiThreadId;
    private static Handler mainHandler;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this is the UI thread's id.
        uiThreadId = Process.myTid();
        // A Handler made without a Looper binds to the calling thread's, here the main one.
        mainHandler = new Handler();
        appContext = this;
    }

    /** The UI thread id. */
    public static int getUiThreadId() {
        return uiThreadId;
    }

    /** The main-thread Handler. */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /** The app Context. */
    public static Context getAppContext() {
        return appContext;
    }
}
