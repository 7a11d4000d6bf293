/*
 * Keeps the running Application in a static field that is set in onCreate, so getInstance returns
 * null before then; screen tracking only writes a debug log line tagged Screen.
 */
package com.lordetia.base;

import android.app.Application;
import android.util.Log;

/**
 * The application: logging and screen tracking.
 */
public class BaseAppContext extends Application {

    private static BaseAppContext instance;

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static BaseAppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void trackScreenView(String screenName) {
        log("Screen", screenName);
    }
}
