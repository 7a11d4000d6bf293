/*
 * Stand-in for the analytics SDK: an activity start is only logged.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Reports an activity start. */
    public void b(Activity activity) {
        Log.d("GoogleAnalytics", "start " + activity.getLocalClassName());
    }
}
