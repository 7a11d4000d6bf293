/*
 * Reads the saved mode, selection and video flag from the app_settings preferences once, in the
 * constructor, and turns them into asset paths. The subject folder comes from the static
 * chemistryMode switch at the moment a stream is opened, so changing that switch affects instances
 * that already exist. Preference writes made after construction only reach a new instance.
 */
package com.lordetia.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;

/**
 * The subject switches and the saved mode and category, with the asset streams they select:
 * assets/&lt;subject&gt;/&lt;mode&gt;.xml lists the categories, assets/&lt;subject&gt;/&lt;category&gt;.xml or,
 * for a video category, assets/youtube/&lt;category&gt;.xml its topics.
 */
public class AppSettings {

    public static final String PREFS = "app_settings";
    public static final String KEY_MODE = "mode";
    public static final String KEY_SELECTION = "selection";
    public static final String KEY_YOUTUBE = "isYoutube";

    /**
     * These switches are shared across the process and are not persisted; UiTest.start resets the
     * two enabled flags before every test.
     */
    public static boolean physicsEnabled = true;
    public static boolean chemistryEnabled = true;
    public static boolean chemistryMode = false;

    public boolean isYoutube;
    private final Context context;
    private final String mode;
    private final String selection;

    public AppSettings(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mode = prefs.getString(KEY_MODE, "");
        selection = prefs.getString(KEY_SELECTION, "");
        isYoutube = prefs.getBoolean(KEY_YOUTUBE, false);
    }

    private String subject() {
        return chemistryMode ? "chemistry" : "physics";
    }

    public InputStream getCategoryStream() throws IOException {
        return context.getAssets().open(subject() + "/" + mode + ".xml");
    }

    public InputStream getTopicStream() throws IOException {
        // Example: with isYoutube true and selection Videos this opens youtube/Videos.xml whatever
        // the subject; with it false and selection Motion it opens physics/Motion.xml or
        // chemistry/Motion.xml.
        return context.getAssets().open((isYoutube ? "youtube" : subject()) + "/" + selection + ".xml");
    }

    public InputStream openXmlStream() throws IOException {
        return getTopicStream();
    }
}
