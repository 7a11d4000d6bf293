/*
 * Shows the topic list. The view is built in onCreateView, but the list is filled in v(), which
 * parses the topic XML from AppSettings with InterviewXmlHandler and sets a SubCatAdapter on it.
 * The attach step sets appContext, which onCreateView and its AppSettings depend on. It also
 * publishes the static fragmentManager and detailsFragment that SubCatAdapter's clicks use.
 */
package com.lordetia.fragment.topic;

import android.app.Activity;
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
import com.lordetia.fragment.Details.QuestionFragment;
import com.lordetia.interview.InterviewXmlHandler;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TopicCatFragment extends BaseFragment {
	
	private ListView listView;
	
	AppSettings settings;
	
	Context context;
	public static int selectedIndex=0;
	public static FragmentManager fragmentManager;
    
	public static Fragment detailsFragment;
	
	BaseAppContext appContext;
	
	

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,		Bundle b)
							 {
		
		// appContext comes from onAttach, which Android calls before onCreateView.
		settings=new AppSettings(appContext);
		
		View v = inflater.inflate(R.layout.lay_topic_cat, container, false);	
        
		listView = (ListView) v.findViewById(R.id.topic_list_view);
		
		return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	context = m().getApplicationContext();
    	appContext = ((BaseAppContext) m().getApplicationContext());
    	settings=new AppSettings(appContext);

    	fragmentManager = m().f();
    	 // Every attach replaces the shared detailsFragment with a new QuestionFragment, so a
    	 // SubCatAdapter click uses the one from the latest attach.
    	 detailsFragment = new QuestionFragment();

    }
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}
	
	@Override
	public void e(Bundle savedInstanceState) {
		super.e(savedInstanceState);
		
	}

	@Override
	public void v() {
		super.v();

		// Parse the topic XML and show its items in the list
		try {

			// Each call re-reads the whole topic stream and installs a new SubCatAdapter,
			// replacing any earlier one.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			
			InterviewXmlHandler handler = new InterviewXmlHandler();
			reader.setContentHandler(handler);

			InputStream topicStream = settings.getTopicStream();
			reader.parse(new InputSource(topicStream));

			ArrayList<InterviewItem> list = handler.getItems();

			SubCatAdapter topicListAdapter = new SubCatAdapter(m(), R.layout.sub_cat_list, list);
			listView.setAdapter(topicListAdapter);
			listView.setVisibility(View.VISIBLE);

			topicStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
