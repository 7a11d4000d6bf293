/*
 * Plays one video whose id and title come from the static fields SubCatAdapter.youtubeId and
 * youtubeTitle. It also shows a banner ad and an interstitial on request, and shares a screenshot
 * with the title as caption. onCreate initializes the player view with the key resource and this
 * activity as listener; onInitializationSuccess then passes the id to player.a, while
 * onInitializationFailure shows a recovery dialog. The screenshot path matches the question
 * screen: permission check from API 23, then captureScreen, saveScreenshot and shareImage. Request
 * code 1 serves both the storage permission and the recovery dialog, and onActivityResult
 * re-initializes the player for it.
 */
package com.lordetia.fragment.Details;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lordetia.R;
import com.lordetia.fragment.topic.SubCatAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class YoutubePlayAct extends YouTubeBaseActivity implements OnInitializedListener {
	
	/**
	 * Replaced in onCreate by SubCatAdapter.youtubeId before the player is initialized, so this
	 * initial value never reaches the player there.
	 */
	String videoId = "aJ7BoNG-r2c";
	String screenshotPath,pendingPath =null;
	Bitmap screenshot;
	AdRequest adRequest;
	Button adButton;
	Button whatsUpButton;
	private InterstitialAd interstitialAd;
	public static int pendingCount;
	TextView titleView;
	String shareText = "";
	
	private YouTubePlayerView youtubeView; 
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		GoogleAnalytics.getInstance(this).b(this);
		setContentView(R.layout.lay_youtube_play);
		
		// Must follow setContentView, since initAds looks up the banner view by id.
		initAds();
		shareText = getResources().getString(R.string.app_mnu_00_link)+ getApplicationContext().getPackageName();
		adButton = (Button) findViewById(R.id.btnshowVideoAdd);
		adButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInterstitialAd();	
			}
		});
		
		whatsUpButton = (Button) findViewById(R.id.btnWhatsUpYoutube);
		titleView = (TextView) findViewById(R.id.setTitle);
		
		whatsUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if(!hasStoragePermission())
						requestStoragePermission();
					else
						captureScreen();
				}else{
					captureScreen();
				}
				
			}
		});
		videoId = SubCatAdapter.youtubeId; 
		titleView.setText(SubCatAdapter.youtubeTitle);
		
		youtubeView = (YouTubePlayerView)findViewById(R.id.youtube_view);
		// Initialization reports back asynchronously through the two OnInitializedListener methods
		// below.
		youtubeView.initialize(getResources().getString(R.string.key_youtube), this);
	}

	
	private void captureScreen() {
		View v = getWindow().getDecorView().getRootView();
		v.setDrawingCacheEnabled(true);
		screenshot = v.getDrawingCache();
		saveScreenshot(screenshot);
	}

	private boolean hasStoragePermission(){
		return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}
	
	private void requestStoragePermission(){
		// After an earlier denial, only a toast is shown and no request is made, so this tap
		// captures nothing.
		if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			Toast.makeText(YoutubePlayAct.this,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
		}else {
			// onRequestPermissionsResult takes the screenshot once the user has granted the request.
			ActivityCompat.requestPermissions(YoutubePlayAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 1 is handled; every outcome is logged, and only a grant triggers the capture.
		switch (requestCode) {
			case 1: {
				String logIs = "Permission Denied, You cannot use local drive .";
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					logIs = "Permission Granted, Now you can use local drive .";
					captureScreen();
				}
				Log.e("value",logIs);
				break;
			}
		}
	}
	
	/**
	 * Looks up the same view as youtubeView, typed as a Provider so onActivityResult can
	 * initialize it again.
	 */
	private YouTubePlayer.Provider getPlayerView(){
		return (YouTubePlayerView)findViewById(R.id.youtube_view); 
	} 
	
	/**
	 * adRequest is the field used later for interstitials; the local adRequest below shadows it
	 * only inside this method and goes to the banner.
	 */
	private void initAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.app_add_02));
		adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").b("").build();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	@SuppressWarnings("deprecation")
	public void saveScreenshot(Bitmap screenshot) {
		// The fixed name means each capture overwrites the previous file.
		screenshotPath = Environment.getExternalStorageDirectory()+ File.separator + "screenshot1.png";
		FileOutputStream fos;
		File file = new File(screenshotPath);
		try {
			fos = new FileOutputStream(file);
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush(); // Not really required
			fos.close(); // do not forget to close the stream
			shareImage(screenshotPath,"Msg");
		}catch (FileNotFoundException e){
			Log.e("GREC", e.getMessage(), e);
		}catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the one given to getErrorDialog, so after the user returns from the recovery
		// dialog, the player is initialized again with the same key and listener.
		if( requestCode == 1 ) {
			YouTubePlayer.Provider provider = getPlayerView();
			provider.initialize(getResources().getString(R.string.key_youtube), this);
		}
	}


	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		// Failures that are not user-recoverable get no dialog or message.
		if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } 
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		 // When the player restored its own state, the id is not passed again.
		 if (!wasRestored) {
	         player.a(videoId);
	     }
	}

	
	/**
	 * Same intent as the question screen's share, but the caption uses SubCatAdapter.youtubeTitle.
	 * The later EXTRA_TEXT and type replace the earlier ones.
	 */
	public void shareImage(String imagePath, String shareMessage){
		Uri bitmapUri = Uri.fromFile(new File(imagePath));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.setPackage("com.whatsapp");
		share.putExtra(android.content.Intent.EXTRA_TEXT, "The text you wanted to share");
		share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
		share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_msg_03)+"\n\n"+SubCatAdapter.youtubeTitle+"\n\n"+getResources().getString(R.string.app_msg_04)+"\n"+shareText);
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
            startActivity(share);
	    } catch (android.content.ActivityNotFoundException ex) { 
	        Toast.makeText(YoutubePlayAct.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
	    }
	}
	
	
	/**
	 * Runs on each press of adButton, replacing the instance from initAds with a new one loaded
	 * with the shared adRequest.
	 */
	public void showInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.app_add_02));
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void a() {
	            if (interstitialAd.a()) {
	                interstitialAd.b();
	            }
	        }

			@Override
			public void c() {
			}

		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
    }
}
