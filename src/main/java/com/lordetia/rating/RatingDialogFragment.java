/*
 * Builds the rating AlertDialog with a fixed title, a message and two buttons; the only state it
 * changes is the static RatingPrefs.rated flag. "No" sets the flag to false, while "Yes" sets it
 * to true and starts an ACTION_VIEW intent.
 */
package com.lordetia.rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lordetia.R;
import com.lordetia.screen.RatingPrefs;

public class RatingDialogFragment extends DialogFragment {
	 
	@Override
	public Dialog c(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m());
		alertDialogBuilder.a("रेटिंग्स ५*").b("चल भी यार अब ५* रेटिंग्स दे भी दो!?")
				.b("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						RatingPrefs.rated = false;
					}					
				})
				
				.a("Yes" , new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Open the app's store page
						RatingPrefs.rated = true;

						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The URI is the app_mnu_00_link string resource with the package name
						// from m().getPackageName() appended directly, with no separator added.
						intent.setData(Uri.parse(n().getString(
								R.string.app_mnu_00_link)
								+ m().getPackageName()));
						startActivity(intent);
					}
				});
		// Create the AlertDialog object and return it
		return alertDialogBuilder.b();
	}
	 
}
