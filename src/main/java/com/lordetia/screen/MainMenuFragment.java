/*
 * Builds the main menu: three titled tabs on a TabLayout and a ViewPager filled by
 * MainMenuPagerAdapter, with tab taps driving the pager. It also holds the static mode string,
 * starting as SET_PHY, that HomeFragment switches to SET_PHY or SET_CHEM when a subject is picked.
 * The remaining overrides create helpers from m(), pass m() to the GoogleAnalytics instance and
 * report the screen name to BaseAppContext.
 */
package com.lordetia.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lordetia.R;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;
import com.lordetia.base.BaseFragment;
import com.lordetia.helper.ActivityHelper;
import com.lordetia.rating.RatingDialogFragment;

public class MainMenuFragment extends BaseFragment {

    public static String mode = "SET_PHY";
    public static boolean enabled;
    AppSettings settings;
    ActivityHelper activityHelper;
    BaseAppContext appContext;
    private FragmentManager fragmentManager;

    private void setupTabs(View view) {

        // Bind tabLayout
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        tabLayout.a(tabLayout.a().a(getResources().getString(R.string.app_tab_01)));
        tabLayout.a(tabLayout.a().a(getResources().getString(R.string.app_tab_02)));
        tabLayout.a(tabLayout.a().a(getResources().getString(R.string.app_tab_03)));

        // Bind view pager
        final ViewPager pager = (ViewPager) view.findViewById(R.id.pagerMainMenu);
        // The page count comes from the tab count, so the three tabs added above yield three
        // pages, positions 0 to 2.
        MainMenuPagerAdapter adapter = new MainMenuPagerAdapter(m().f(), tabLayout.getTabCount(),
                m().getApplicationContext());

        pager.setAdapter(adapter);
        pager.a(new TabLayout.g(tabLayout));

        // A tap moves the pager to the item number returned by tab.c() and prints it; the other
        // two callbacks do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.c() {
            @Override
            public void a(TabLayout.f tab) {
                pager.setCurrentItem(tab.c());
                System.out.println("#tab" + tab.c());
            }

            @Override
            public void b(TabLayout.f tab) {

            }

            @Override
            public void c(TabLayout.f tab) {

            }
        });

        new RatingDialogFragment();

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragmentManager = m().f();
        View view = layoutInflater.inflate(R.layout.main_menu, viewGroup, false);
        setupTabs(view);

        return view;
    }

    @Override
    public void onActivityResult(int request, int result, Intent intent) {
        super.onActivityResult(request, result, intent);

    }


    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        activityHelper = new ActivityHelper(m());
        appContext = (BaseAppContext) m().getApplicationContext();
        settings = new AppSettings(appContext);
    }

    @Override
    public void e() {
        super.e();
        GoogleAnalytics.getInstance(m()).b(m());
    }


    @Override
    public void v() {
        // Goes through BaseAppContext.getInstance() rather than the appContext field, so it does
        // not depend on a(Bundle) having run.
        super.v();
        BaseAppContext.getInstance().trackScreenView("Main Menu Screen");
    }
}
