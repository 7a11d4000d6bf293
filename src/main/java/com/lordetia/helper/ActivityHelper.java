package com.lordetia.helper;

import android.app.Activity;

/**
 * Holds the activity that a screen works in.
 */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
