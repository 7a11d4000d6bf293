/*
 * Maps pager positions to fragments: 0 to 2 return the home, second and third tab fragments, while
 * 4 to 6 first set the shared static pageUrl to a fixed address and then return a WebViewFragment
 * that loads it. The page count is the tabCount given to the constructor.
 */
package com.lordetia.screen;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;

import com.lordetia.base.AppSettings;

public class MainMenuPagerAdapter extends s {

    Context context;
    AppSettings settings;
    /**
     * Shared by every class here: the last value written before a WebViewFragment builds its view
     * is the page it loads.
     */
    public static String pageUrl = "";
    int tabCount;


    public MainMenuPagerAdapter(FragmentManager fm, int tabCount, Context context) {
        super(fm);
        this.tabCount = tabCount;
        this.context = context;
        settings = new AppSettings(context);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SecondTabFragment();
            case 2:
                return new ThirdTabFragment();
            case 3:
                return null;
            case 4:
                pageUrl = "https://www.91mobiles.com/top-10-mobiles-below-10000-in-india";
                return new WebViewFragment();

            case 5:
                pageUrl = "https://www.91mobiles.com/top-10-mobiles-below-10000-in-india";
                return new WebViewFragment();
            case 6:
                pageUrl = "https://www.flipkart.com/mobiles";
                return new WebViewFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
