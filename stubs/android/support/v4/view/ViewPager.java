/*
 * Stand-in for the support library's ViewPager: shows one page of its adapter at a time and tells
 * its listeners which.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.s;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private s adapter;
    private int current = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(s adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        if (item == current) {
            return;
        }
        current = item;
        adapter.showPage(this, item);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    /** Adds a page-change listener. */
    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
