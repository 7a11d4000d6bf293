/*
 * Writes the mode, the selection and the video flag into the same app_settings preferences that
 * AppSettings reads. Because apply updates the in-memory values at once, an AppSettings created
 * right afterwards already sees them.
 */
package com.lordetia.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordetia.base.AppSettings;

import java.io.IOException;

/**
 * Saves the choices that a new AppSettings reads back.
 */
public class ActionHelper {

    private static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit();
    }

    public static void saveMode(String mode, Context context) {
        edit(context).putString(AppSettings.KEY_MODE, mode).apply();
    }

    public static void storeSelection(String name, Context context) {
        edit(context).putString(AppSettings.KEY_SELECTION, name).apply();
    }

    /** A category is a video one when assets/youtube/&lt;name&gt;.xml ships. */
    public static void applySelection(String name, Context context) {
        boolean youtube;
        try {
            // Opening the asset is only a probe, so the stream is closed at once; an IOException
            // for a missing file means the category is not a video one.
            context.getAssets().open("youtube/" + name + ".xml").close();
            youtube = true;
        } catch (IOException e) {
            youtube = false;
        }
        edit(context).putBoolean(AppSettings.KEY_YOUTUBE, youtube).apply();
    }
}
