/*
 * Stand-in for the YouTube player library's initialisation result; the stand-in player never
 * fails, so it has no error to recover from.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public final class YouTubeInitializationResult {

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
