/*
 * Stand-in for the ads SDK's AdRequest (no ads are served here).
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Adds a test device. */
        public Builder b(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
