/*
 * Checks the launcher's first screen: three tabs labeled app_tab_01 to app_tab_03 with the first
 * one selected, and the six home tiles. Tapping a tab, or moving the pager to another page, must
 * show the matching page and move the selection with it.
 */
package com.lordetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends UiTest {

    /**
     * The tabs are the tab layout's direct children, in the order they were added.
     */
    private TextView tab(int position) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(position);
    }

    /**
     * Exactly one page is expected to be laid out. The other tab pages are bare TextViews, so any
     * other child is taken to be the home page and reported as home.
     */
    private String page() {
        ViewGroup pager = activity.findViewById(R.id.pagerMainMenu);
        assertEquals(1, pager.getChildCount());
        return pager.getChildAt(0) instanceof TextView ? ((TextView) pager.getChildAt(0)).getText().toString() : "home";
    }

    @Test
    public void startShowsTabsAndHome() {
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildCount());
        assertEquals(string(R.string.app_tab_01), tab(0).getText().toString());
        assertEquals(string(R.string.app_tab_02), tab(1).getText().toString());
        assertEquals(string(R.string.app_tab_03), tab(2).getText().toString());
        assertTrue(tab(0).isSelected());
        for (int id : new int[] {R.id.lay_menu_01, R.id.lay_menu_02, R.id.lay_menu_03,
                R.id.lay_menu_04, R.id.lay_menu_05, R.id.lay_menu_06}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void tappingATabShowsItsPage() {
        tab(1).performClick();
        assertEquals(string(R.string.app_tab_02), page());
        assertTrue(tab(1).isSelected());
        assertFalse(tab(0).isSelected());

        tab(2).performClick();
        assertEquals(string(R.string.app_tab_03), page());
        assertTrue(tab(2).isSelected());

        tab(0).performClick();
        assertEquals("home", page());
        assertNotNull(activity.findViewById(R.id.lay_menu_01));
        assertTrue(tab(0).isSelected());

        // A page change (a swipe) selects its tab.
        ((ViewPager) activity.findViewById(R.id.pagerMainMenu)).setCurrentItem(1);
        // Here the selection follows the pager's page without any tab being tapped.
        assertTrue(tab(1).isSelected());
        assertEquals(string(R.string.app_tab_02), page());
    }
}
