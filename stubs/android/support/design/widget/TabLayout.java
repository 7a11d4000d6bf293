/*
 * Stand-in for the design library's TabLayout, under the one-letter names of the build the app
 * was written against: a row of tappable tabs, the selected one marked.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    private final ArrayList<f> tabs = new ArrayList<>();
    private f selected;
    private c listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new tab. */
    public f a() {
        return new f(this);
    }

    /** Adds the tab; the first one added is selected. */
    public void a(f tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mark(tab, false);
        if (selected == null) {
            select(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(c listener) {
        this.listener = listener;
    }

    void select(f tab) {
        f old = selected;
        selected = tab;
        if (old != null) {
            mark(old, false);
        }
        mark(tab, true);
        if (listener == null) {
            return;
        }
        if (old == tab) {
            listener.c(tab);
            return;
        }
        if (old != null) {
            listener.b(old);
        }
        listener.a(tab);
    }

    private static void mark(f tab, boolean on) {
        tab.view.setSelected(on);
        tab.view.setBackgroundColor(on ? 0xFF283593 : 0xFFE8EAF6);
        tab.view.setTextColor(on ? Color.WHITE : 0xFF1A237E);
    }

    /** Tab selection listener: a selected, b unselected, c reselected. */
    public interface c {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    /** A tab. */
    public static final class f {
        final TextView view;
        int position;

        f(final TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.select(f.this);
                }
            });
        }

        /** Sets its text. */
        public f a(CharSequence text) {
            view.setText(text);
            return this;
        }

        /** Its position. */
        public int c() {
            return position;
        }
    }

    /** Selects the tab of the page the pager shows. */
    public static class g implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public g(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.select(tabLayout.tabs.get(position));
        }
    }
}
