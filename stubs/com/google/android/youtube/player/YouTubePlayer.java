/*
 * Stand-in for the YouTube player library's player interface.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Cues the video. */
    void a(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
