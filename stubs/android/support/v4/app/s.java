/*
 * Stand-in for the support library's fragment pager adapter (one-letter name s): makes the page
 * fragments that a ViewPager shows.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class s {

    private final FragmentManager fragmentManager;

    public s(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Shows the page at position in the pager. */
    public void showPage(ViewGroup pager, int position) {
        fragmentManager.replace(pager, getItem(position));
    }
}
