/*
 * Stand-in for the ads SDK's InterstitialAd: no ad is fetched. A load reports to the listener
 * once the caller's current step is done; showing opens a plain "Ad" dialog, and closing it
 * reports to the listener.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows it. */
    public void b() {
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad").create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.c();
                }
            }
        });
        dialog.show();
    }
}
