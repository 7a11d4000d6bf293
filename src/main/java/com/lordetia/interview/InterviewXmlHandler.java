/*
 * Collects interview items from a SAX parse. INTERVIEW starts a new list and each JAVA element
 * starts an item. The trimmed text of its QueNo, Ans and Example children fills that item, which
 * is added to the list when JAVA closes. Text builds up in one buffer and is cleared after each
 * end tag.
 */
package com.lordetia.interview;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.lordetia.activity.InterviewItem;

public class InterviewXmlHandler extends DefaultHandler {
	
	boolean inItemText = false;
	ArrayList<InterviewItem> items;
	InterviewItem item;
	String text = "";
	
	public ArrayList<InterviewItem> getItems() {
		return items;
	}
	
    @Override
    public void characters(char[] ch, int start, int length) {
        // One element's text may arrive in several chunks, so chunks are appended rather than
        // assigned.
        if(inItemText){
        	text += new String(ch, start, length);
        }
    }
    
    @Override
    public void endElement(String uri, String localName, String name) {
    	inItemText = false;
        if(name.equalsIgnoreCase("QueNo")){
            item.setQuestion(text.trim());
        }else if(name.equalsIgnoreCase("Ans")){
            item.setAnswer(text.trim());
        }else if(name.equalsIgnoreCase("Example")){
            item.setExample(text.trim());
        }else if(name.equalsIgnoreCase("JAVA")){
            items.add(item);
        }
        text = "";
    }
    
    @Override
    public void startElement(String uri, String localName, 
           String name, Attributes attributes) {
	   inItemText=true;
       if (name.equals("INTERVIEW")){
           items = new ArrayList<InterviewItem>();
       }else if (name.equals("JAVA")){
           item = new InterviewItem();
       }
    }
}
