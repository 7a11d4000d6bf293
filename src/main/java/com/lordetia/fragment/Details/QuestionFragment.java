/*
 * Shows one interview question at a time from a list parsed out of an XML stream, lets the user
 * step forward and back through it, and shares the question as text or as a screenshot.
 * onCreateView parses the items with InterviewXmlHandler, wires four buttons and shows the
 * question read through i(). The static TopicCatFragment.selectedIndex is the position that both
 * navigation methods move and read. The screenshot path runs captureScreen, then saveScreenshot
 * writes a PNG to external storage, then shareImage sends it; from API 23 on, it first goes
 * through the write-storage permission check. Pressing at either end of the list starts an
 * interstitial ad load instead of moving.
 */
package com.lordetia.fragment.Details;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lordetia.R;
import com.lordetia.activity.InterviewItem;
import com.lordetia.base.AppSettings;
import com.lordetia.fragment.topic.TopicCatFragment;
import com.lordetia.interview.InterviewXmlHandler;
import com.lordetia.quiz.QuizState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class QuestionFragment extends Fragment {
	/**
	 * Set from the parser in loadItems; left as it was (null on first load) when parsing throws
	 * before that assignment.
	 */
	ArrayList<InterviewItem> items;
	AppSettings assetReader;

	TextView questionView;
	Button backButton;
	Button nextButton;
	Button shareButton;
	Button shareImageButton;
	String question;
	String answer;
	String example;
	String shareText ="";
	String pendingText ="";
	public static int index = 0;
	public static int questionCount = 0;
	String screenshotPath;
	String sharePrefix = null;
	String shareFooter = null;
	Context appContext;
	Bitmap screenshot;
	AdRequest adRequest;
	private InterstitialAd interstitialAd;
	public static boolean paused = false;
	public static boolean loading = false;
	private static final String[] permissions = new String[] { "publish_stream","read_stream","user_online_presence","friends_online_presence","offline_access" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the returned view is attached to container by the
		// framework, not here.
		View view = inflater.inflate(R.layout.lay_que_ans, container,false);
		paused = false;
		// Must be created before loadItems, which opens its XML stream through assetReader.
		assetReader = new AppSettings(m().getApplicationContext());

		loadItems();
		questionView = (TextView) view.findViewById(R.id.txtQueIs);
		questionView.setClickable(false);
		backButton = (Button) view.findViewById(R.id.btnBack);
		backButton.setText(n().getString(R.string.app_nts_01));
		shareButton = (Button) view.findViewById(R.id.btnWhatsUp);
		shareButton.setText(n().getString(R.string.app_nts_03));
		nextButton = (Button) view.findViewById(R.id.btnNext);
		nextButton.setText(n().getString(R.string.app_nts_04));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previousQuestion();
			}
		});
	    nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextQuestion();
			}
		});
	   
	    shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareTextOnWhatsApp();
			}
		});
		
		shareImageButton = (Button) view.findViewById(R.id.btnWhatsUpImageShare);
		shareImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runtime permission checks only apply from API 23; below that the install-time
				// grant is enough, so capture starts directly.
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
	    
		// The three texts and the starting position come from i(). Setting selectedIndex here
		// makes the first next or back press move from the question shown rather than from a stale
		// position.
		answer = i().getString("javaA");
		question = i().getString("javaQ");
		example = i().getString("javaE");
		TopicCatFragment.selectedIndex = i().getInt("java_queitem");
		questionView.setText(question);
		questionView.setClickable(false);
		return view;
	}

	/**
	 * Runs a SAX parse of the stream with InterviewXmlHandler and keeps the handler's list. Any
	 * exception is printed and swallowed, and the stream is closed only when parsing got through.
	 */
	private void loadItems(){

		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			InterviewXmlHandler xmlHandler = new InterviewXmlHandler();
			xr.setContentHandler(xmlHandler);
			InputStream xmlStream = assetReader.openXmlStream();
			xr.parse(new InputSource(xmlStream));
			items = xmlHandler.getItems();
			xmlStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * showInterstitialAd later reuses adRequest but builds its own InterstitialAd on every call.
	 */
	private void initAds() {
		interstitialAd =  new InterstitialAd(m());
		interstitialAd.setAdUnitId(n().getString(R.string.app_add_02));
		adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").b("").build();
	}
	
	/**
	 * The window's root view cache covers the whole visible screen, including the question text,
	 * so the image shows what the user sees.
	 */
	private void captureScreen() {
		View v = m().getWindow().getDecorView().getRootView();
		v.setDrawingCacheEnabled(true);
		screenshot = v.getDrawingCache();
		saveScreenshot(screenshot);
	}

	private boolean hasStoragePermission(){
		return (ContextCompat.checkSelfPermission(m(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}
	
	/**
	 * If the user has already denied once, only a toast is shown and no request is made, so
	 * nothing is captured on that tap.
	 */
	private void requestStoragePermission(){
		if(ActivityCompat.shouldShowRequestPermissionRationale(m(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			Toast.makeText(m(),"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
		}else {
			// The capture waits for the user's answer in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(m(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 matches requestStoragePermission; a denial or an empty result from a
		// cancelled dialog does nothing.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			captureScreen();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveScreenshot(Bitmap screenshot) {
		// The file name is fixed, so each capture overwrites the previous screenshot.
		screenshotPath = Environment.getExternalStorageDirectory()+ File.separator + "screenshot1.png";
		FileOutputStream fos;
		File file = new File(screenshotPath);
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush(); // Not really required
			fos.close(); // do not forget to close the stream
			// Sharing starts only after the file is written and closed; if opening or writing
			// fails, the error is logged and nothing is shared.
			shareImage(screenshotPath,"Msg");
		}catch (FileNotFoundException e){
			Log.e("GREC", e.getMessage(), e);
		}catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}

	/**
	 * Builds shareText from the app_mnu_00_link string followed by this app's package name, which
	 * shareImage puts in its caption, then sets up the ads.
	 */
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		appContext = m().getApplicationContext();
		shareText = n().getString(R.string.app_mnu_00_link)+ appContext.getPackageName();
		initAds();
	}

	/**
	 * Sends the saved image as EXTRA_STREAM through a file URI to one fixed package. The later
	 * putExtra and setType calls replace the earlier EXTRA_TEXT and type, so the intent goes out
	 * as image/jpeg with the caption below. If that package has no matching activity,
	 * startActivity throws and a toast is shown.
	 */
	public void shareImage(String imagePath, String shareMessage){
		Uri bitmapUri = Uri.fromFile(new File(imagePath));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.setPackage("com.whatsapp");
		share.putExtra(android.content.Intent.EXTRA_TEXT, "The text you wanted to share");
		share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
		// The caption is the shown question and the store link in shareText.
		share.putExtra(android.content.Intent.EXTRA_TEXT, n().getString(R.string.app_msg_03)+"\n\n"+questionView.getText()+"\n\n"+n().getString(R.string.app_msg_04)+"\n"+shareText);
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			startActivity(share);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(m(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
		}
	}

	public void nextQuestion(){
		// selectedIndex stays within 0 to items.size() - 1. The index moves up, then the item there
		// is shown. At the last index nothing changes except the finished flag and an ad.
		if (TopicCatFragment.selectedIndex < items.size() - 1 ){
			TopicCatFragment.selectedIndex++;
			backButton.setText("<<");
			System.out.println("#QueNo : "+ items.get(TopicCatFragment.selectedIndex).question.toString().trim()); 
			String currentQuestion = items.get(TopicCatFragment.selectedIndex).question.toString().trim();
			items.get(TopicCatFragment.selectedIndex).answer.toString().trim();
			questionView.setText(currentQuestion);
			questionView.setClickable(false);
			
		}else{
			// Set again on each press at the last item, and each such press also starts a new ad
			// load. Example: with 10 items, a press at 8 moves to 9 and shows it; a press at 9
			// takes this branch.
			QuizState.finished = true;
			backButton.setText("<<");
			showInterstitialAd(m());
		}
	}
	
	/**
	 * Sends only the shown question text, with sharePrefix in front when it is non-null, through a
	 * chooser limited to the same fixed package.
	 */
	public void shareTextOnWhatsApp(){
		System.out.println("###callWhatsUpClick");
		View v = m().getWindow().getDecorView().getRootView();
		
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, (sharePrefix != null ? sharePrefix : "")+ questionView.getText());
		sendIntent.setType("text/plain");
		sendIntent.setPackage("com.whatsapp");
		startActivity(Intent.createChooser(sendIntent, "Share with"));
	}

	/**
	 * Each call replaces interstitialAd with a fresh instance and starts loading it with the
	 * shared adRequest. When the listener's a() fires, it calls interstitialAd.a() and, if that
	 * returns true, interstitialAd.b().
	 */
	public void showInterstitialAd(Context context){
		interstitialAd =  new InterstitialAd(m());
		interstitialAd.setAdUnitId(n().getString(R.string.app_add_02));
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
	
	public void previousQuestion(){
		System.out.println("#QueNo : "+ TopicCatFragment.selectedIndex);
		// As in nextQuestion, the index moves down, then the item there is shown. At index 0 only
		// an ad is requested.
		if(TopicCatFragment.selectedIndex > 0){
			TopicCatFragment.selectedIndex--;
			nextButton.setText(">>");
			System.out.println("#QueNo : "+ items.get(TopicCatFragment.selectedIndex).question.toString().trim()); 
			String currentQuestion = items.get(TopicCatFragment.selectedIndex).question.toString().trim();
			items.get(TopicCatFragment.selectedIndex).answer.toString().trim();
			questionView.setText(currentQuestion);
			questionView.setClickable(false);
		}else{
			// The forward label is reset to >> in both branches, so it reads the same whether or
			// not the index moved.
			nextButton.setText(">>");
			showInterstitialAd(m());
		}
	}

	@Override
	public void e(Bundle savedInstanceState) {
		super.e(savedInstanceState);
	}

	@Override
	public void v() {
		super.v();
	}
}
