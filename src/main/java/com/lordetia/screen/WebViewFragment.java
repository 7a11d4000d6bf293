/*
 * Shows a web page with a share-screenshot button and an ad loaded into the adView. onCreateView
 * loads whatever MainMenuPagerAdapter.pageUrl holds at that moment, so callers set it before this
 * fragment's view is built. A button tap checks the storage permission, then captureScreen reads
 * the window's drawing cache, saveScreenshot writes it as a PNG on external storage and
 * shareToWhatsApp sends that file with a message through an ACTION_SEND intent aimed at one
 * package. If permission has to be requested, the same capture resumes from
 * onRequestPermissionsResult once it is granted. Page load callbacks drive a progress bar when one
 * is set and swap in an offline notice on errors.
 */
package com.lordetia.screen;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordetia.R;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;
import com.lordetia.base.BaseFragment;
import com.lordetia.rating.RatingDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebViewFragment extends BaseFragment implements Runnable {
    /**
     * Static, so their values are shared by all instances of this fragment.
     */
    public static boolean sharePrompted, shareEnabled;
    Bitmap screenshot;
    Button whatsAppButton;
    String screenshotPath;
    BaseAppContext appContext;
    AppSettings settings;
    AdView adView;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    private WebView webView;

    /**
     * fragmentManager is fetched again from m().f() on each call, then a new RatingDialogFragment
     * is passed to its a method with the tag "dialog".
     */
    private void showShareDialog() {
        fragmentManager = m().f();
        RatingDialogFragment dialog = new RatingDialogFragment();
        dialog.a(fragmentManager, "dialog");
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(m(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {

        // When a rationale should be shown, only a toast appears and no request is sent, so
        // onRequestPermissionsResult is not reached from this path.
        if (ActivityCompat.shouldShowRequestPermissionRationale(m(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(m(), "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {

            // Request code 1 is the value onRequestPermissionsResult matches; it takes the
            // screenshot once the request is granted.
            ActivityCompat.requestPermissions(m(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private void captureScreen() {
        // Takes the window's root view, so the image covers everything drawn in the window, not
        // only the page; the drawing cache is enabled before it is read.
        View v = m().getWindow().getDecorView().getRootView();
        v.setDrawingCacheEnabled(true);
        screenshot = v.getDrawingCache();
        saveScreenshot(screenshot);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.display_web_view, viewGroup, false);
        settings = new AppSettings(m().getApplicationContext());
        adView = (AdView) view.findViewById(R.id.adView);
        appContext = (BaseAppContext) m().getApplicationContext();
        LinearLayout chartLayout = (LinearLayout) view.findViewById(R.id.chart);
        webView = (WebView) view.findViewById(R.id.webPage);
        webView.setWebViewClient(new UrlClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Back steps one page through the web history while there is any, on the key's down event
        // alone. Returning false at the first page lets the back press reach the host.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        webView.setWebViewClient(new LoadingClient());

        // The address is read once, here; a later change to pageUrl does not reload a page already
        // shown.
        webView.loadUrl(MainMenuPagerAdapter.pageUrl);

        whatsAppButton = (Button) view.findViewById(R.id.btnWhatsUp);

        whatsAppButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Before Android 6.0 the permission is granted at install, so the capture runs at
                // once; from 6.0 on it runs here only when already granted, else from
                // onRequestPermissionsResult after a grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
                    requestStoragePermission();
                } else {
                    captureScreen();

                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // An empty grantResults, as when the request is cancelled, counts as denied and nothing is
        // captured.
        if (requestCode == 1) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                captureScreen();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    public void saveScreenshot(Bitmap bitmap) {
        // The file name never changes, so each capture overwrites the previous screenshot1.png in
        // the external storage root.
        screenshotPath = Environment.getExternalStorageDirectory() + File.separator + "screenshot1.png";
        File imageFile = new File(screenshotPath);

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);

            // PNG is lossless, so the quality 100 does not change the output; sharing follows only
            // a completed write, and on any exception the error is logged under GREC and nothing
            // is shared.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            shareToWhatsApp(screenshotPath, "Msg");
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }

    }

    public void shareToWhatsApp(String imagePath, String text) {

        Uri imageUri = Uri.fromFile(new File(imagePath));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With the package set, a missing app makes startActivity throw ActivityNotFoundException,
        // which the catch below turns into a toast.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The text sent is the app_mnu_00_link string with the package name appended, then a blank
        // line and app_msg_01.
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_mnu_00_link) + m().getApplicationContext().getPackageName() + "\n\n" + getResources().getString(R.string.app_msg_01));
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(m(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void run() {

    }

    @Override
    public void v() {
        super.v();
        BaseAppContext.getInstance().trackScreenView("WebView Frag");
        // sharePrompted is static, so once it is true no WebViewFragment instance shows the
        // dialog; while it is false, every call shows a new one.
        if (!sharePrompted) {
            showShareDialog();

        }
    }

    @Override
    public void x() {
        super.x();
    }

    /**
     * Keeps link taps inside the WebView by loading the URL itself and returning true.
     */
    private class UrlClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Every progress change is guarded by a null check on progressBar: it is shown at 0 when a
     * page starts and hidden at 100 when it finishes.
     */
    private class LoadingClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(100);
            }
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String message, String failingUrl) {
            // The parameter shares the name webView, so WebViewFragment.this is needed to reach
            // the field; any load error replaces the page with a fixed offline notice in HTML.
            WebViewFragment.this.webView.loadData("<html><body>Network connectivity is necessory to use this feature. Please, check the network settings on your devices.</body></html>", "text/html", null);
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(webView, handler, error);
        }
    }
}
