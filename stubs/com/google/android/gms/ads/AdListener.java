/*
 * Stand-in for the ads SDK's AdListener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Loaded. */
    public void a() {
    }

    /** Closed. */
    public void c() {
    }
}
