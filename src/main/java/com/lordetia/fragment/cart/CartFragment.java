/*
 * Parses the category XML from AppSettings into InterviewItem objects and shows them in a ListView
 * through CartAdapter. The attach step runs first in the fragment lifecycle. It sets appContext,
 * which onCreateView needs to build its AppSettings, and fills the public statics fragmentManager
 * and topicFragment that CartAdapter's row clicks rely on. Parsing happens on the calling thread
 * inside onCreateView.
 */
package com.lordetia.fragment.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordetia.R;
import com.lordetia.activity.InterviewItem;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;
import com.lordetia.base.BaseFragment;
import com.lordetia.fragment.topic.TopicCatFragment;
import com.lordetia.interview.InterviewXmlHandler;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CartFragment extends BaseFragment {
	
	private ListView listView;
	
	AppSettings settings;
	
	Context context;
	
	 private ProgressDialog progressDialog;
	public static FragmentManager fragmentManager;
    
	public static Fragment topicFragment;
	
	BaseAppContext appContext;
	
	

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,		Bundle b)
							 {
		BaseAppContext.log(m().getLocalClassName(), "onCreateView");
		
		settings=new AppSettings(appContext);
		
		// The dialog is dismissed before onCreateView returns, so it is only up while the parse
		// below runs on the same thread.
		progressDialog = ProgressDialog.show(m(), "Please wait loading...",
				"Loading...");
		progressDialog.show();
		
		View v = inflater.inflate(R.layout.lay_topic_cat, container, false);	
        
		listView = (ListView) v.findViewById(R.id.topic_list_view);
		
						 
		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			
			InterviewXmlHandler handler = new InterviewXmlHandler();
			reader.setContentHandler(handler);

			// The handler receives the SAX events, and its getItems result is read after parse
			// returns.
			reader.parse(new InputSource(settings.getCategoryStream()));

			ArrayList<InterviewItem> list = handler.getItems();
			// An empty list makes get(0) throw IndexOutOfBoundsException, which the catch below
			// takes, so the list view gets no adapter.
			BaseAppContext.log(m().getLocalClassName(), "cartList"+list.get(0).toString());
			
			
			CartAdapter topicListAdapter = new CartAdapter(m(), R.layout.sub_cat_list, list);
			listView.setAdapter(topicListAdapter);
			listView.setVisibility(View.VISIBLE);
			settings.getCategoryStream().close();

		} catch (Exception e) {
			e.printStackTrace();
			BaseAppContext.log(m().getLocalClassName(), "Home");
		}
		
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}		
		return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	context = m().getApplicationContext();
    	appContext = ((BaseAppContext) m().getApplicationContext());
    	settings=new AppSettings(appContext);

    	// Each attach overwrites these statics with a new TopicCatFragment, which every
    	// CartAdapter row then shares.
    	fragmentManager = m().f();
    	topicFragment = new TopicCatFragment();

    }
	
	@Override
	public void d()
	{
		super.d();

	}

	@Override
	public void g()
	{
		super.g();
	}

	@Override
	public void x() {
		super.x();
	
		BaseAppContext.log(m().getLocalClassName(), "onDestroy");
	}

}
