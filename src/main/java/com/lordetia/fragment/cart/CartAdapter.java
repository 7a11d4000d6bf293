/*
 * Turns a list of InterviewItem objects into rows that each show the item's question text. A click
 * on a row passes that question to ActionHelper's storeSelection and then applySelection, and then
 * drives the static fragmentManager and topicFragment that CartFragment sets when it attaches.
 * CartFragment must therefore be attached before any row is clicked.
 */
package com.lordetia.fragment.cart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordetia.R;
import com.lordetia.helper.ActionHelper;
import com.lordetia.activity.InterviewItem;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;

import java.util.ArrayList;

public class CartAdapter extends ArrayAdapter<InterviewItem> {

	Context context;
	String label = null;
	String question = null;
	
	BaseAppContext appContext;
	private final Activity activity;
	
	private final ArrayList<InterviewItem> items;

	AppSettings settings;

	/**
	 * textViewResourceId is not used; the superclass always gets R.layout.sub_cat_list. The
	 * application context must be a BaseAppContext, or the cast throws ClassCastException.
	 */
	public CartAdapter(Activity activity, int textViewResourceId, ArrayList<InterviewItem> items) {
		super(activity, R.layout.sub_cat_list, items);
		this.activity = activity;
		this.items = items;
		appContext = ((BaseAppContext) this.activity.getApplicationContext());
		settings = new AppSettings(appContext);

	}

	static class ViewHolder {
		protected RelativeLayout layout;
		protected TextView titleText;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		
		context = activity;
		
		LayoutInflater inflater = activity.getLayoutInflater();

		// Each call inflates a fresh row and a fresh ViewHolder; convertView is not read.
		View view = inflater.inflate(R.layout.sub_cat_list_adapter, null);
		final ViewHolder viewHolder = new ViewHolder();
		
		InterviewItem item = getItem(index);
		view.setTag(item);
		
		viewHolder.titleText = (TextView) view.findViewById(R.id.txtDate);
		
		if (item.question.toString().length() == 0) {
			viewHolder.titleText.setText("");
		} else {
			viewHolder.titleText.setText(item.question.toString());
		}			

		viewHolder.layout = (RelativeLayout) view	.findViewById(R.id.laySearchList);

		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is looked up by the captured index when the click happens, and the
				// question goes into a field that every row's listener shares.
				question = items.get(index).question.toString();				
				
				ActionHelper.storeSelection(question, getContext());
				ActionHelper.applySelection(question, getContext());
				
				CartFragment.fragmentManager.a()
	 			.b(R.id.My_Container_Main, CartFragment.topicFragment)
	 			.a((String) null)
	 			.c();

			}
		});
		return view;
	}	
	
}
