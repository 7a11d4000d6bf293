/*
 * Backs the topic list: each InterviewItem becomes a row showing its question, and a click reads
 * that item's question, answer and explanation into a Bundle. Video mode writes the answer and
 * question into the public statics youtubeId and youtubeTitle before starting YoutubePlayAct. The
 * other path hands the bundle to TopicCatFragment.detailsFragment and then drives
 * CartFragment.fragmentManager, so both fragments must have been attached first.
 */
package com.lordetia.fragment.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordetia.R;
import com.lordetia.activity.InterviewItem;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;
import com.lordetia.fragment.Details.YoutubePlayAct;
import com.lordetia.fragment.cart.CartFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Shows each item's question. A click plays a video or opens the details fragment, depending on
 * settings.isYoutube.
 */
public class SubCatAdapter extends ArrayAdapter<InterviewItem> {
	Context context;
	int position;
	String question = null;

	String answer = null;

	String explanation = null;
	InterviewItem item;

	BaseAppContext appContext;
	private final Activity activity;
	
	private final ArrayList<InterviewItem> items;

	AppSettings settings;

	InputStream inputStream = null;
	
	BufferedReader reader = null;
	
	String content = null;

	/**
	 * These are static, so they hold the values of the last video click across all adapters; both
	 * stay empty strings until then.
	 */
	public static String youtubeId="";
	public static String youtubeTitle="";
	
	static JSONArray jsonArray;



	/**
	 * textViewResourceId is ignored in favour of R.layout.sub_cat_list, and the application
	 * context must be a BaseAppContext for the cast to succeed.
	 */
	public SubCatAdapter(Activity activity,
			int textViewResourceId, ArrayList<InterviewItem> items) {
		super(activity, R.layout.sub_cat_list, items);

		this.activity = activity;
		this.items = items;
		appContext = ((BaseAppContext) this.activity
				.getApplicationContext());
		settings = new AppSettings(appContext);

	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
	
		context = activity;
		position = index;
		
		LayoutInflater inflater = activity.getLayoutInflater();

		View view = inflater.inflate(R.layout.sub_cat_list_adapter, null);
		final ViewHolder viewHolder = new ViewHolder();

		// item and position are overwritten on every getView call, so they hold only the last row
		// drawn.
		item = getItem(index);

		view.setTag(item);		

		viewHolder.titleText = (TextView) view
				.findViewById(R.id.txtDate);
		
		if (item.question.toString().length() == 0) {
			viewHolder.titleText.setText("");
		} else {
			viewHolder.titleText.setText(item.question
					.toString());
		}
		viewHolder.layout = (RelativeLayout) view
				.findViewById(R.id.laySearchList);
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// The listener reads items.get(index), not the item field, so a click uses the
				// clicked row rather than whichever row was drawn last.
				question = items.get(index).question.toString();

				answer = items.get(index).answer.toString();

				explanation = items.get(index).explanation.toString();
					
				Bundle bundle = new Bundle();

				bundle.putString("javaQ", question);
				bundle.putString("javaA", answer);
				bundle.putString("javaE", explanation);
				
				// For a click on row 3, the bundle carries java_queitem = 3 along with the three
				// strings under javaQ, javaA and javaE.
				bundle.putInt("java_queitem", index);

			// Video items open the player, the others open the details fragment
			if(settings.isYoutube)
			{
				youtubeId=answer;
				youtubeTitle=question;

				System.out.println("######setYoutubeId :"+youtubeId);
				System.out.println("######setYoutubeTitle :"+youtubeTitle);

				// The intent carries no extras; the id and title are left only in the static
				// fields set just above.
				Intent intent = new Intent(v.getContext(), YoutubePlayAct.class);
				v.getContext().startActivity(intent);

			}
				
			else
			{
				TopicCatFragment.detailsFragment.g(bundle);				
				CartFragment.fragmentManager.a()
				 			.b(R.id.My_Container_Main, TopicCatFragment.detailsFragment)
				 			.a((String) null)
				 			.c();

			}
			
		
			}
		});

		return view;
	}

	static class ViewHolder {
		protected RelativeLayout layout;
		protected TextView titleText;

	}

}
