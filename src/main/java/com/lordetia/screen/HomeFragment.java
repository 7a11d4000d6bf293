/*
 * Turns six home-screen tiles into navigation. Tiles one and two either set the static subject
 * flags (AppSettings.chemistryMode and MainMenuFragment.mode) and open a CartFragment, or, when
 * that subject is disabled, fall back to a web page as tiles three and five always do. A web page
 * is opened by writing its address into the static MainMenuPagerAdapter.pageUrl and then creating
 * a WebViewFragment, which reads that field when it builds its view, so the write must come first.
 * Tiles four and six leave the app through openFacebook.
 */
package com.lordetia.screen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lordetia.R;
import com.lordetia.base.AppSettings;
import com.lordetia.base.BaseAppContext;
import com.lordetia.base.BaseFragment;
import com.lordetia.fragment.cart.CartFragment;
import com.lordetia.helper.ActionHelper;
import com.lordetia.helper.ActivityHelper;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    AppSettings settings;
    ActivityHelper activityHelper;
    BaseAppContext appContext;
    RelativeLayout menu1;
    RelativeLayout menu2;
    RelativeLayout menu3;
    RelativeLayout menu4;
    RelativeLayout menu5;
    RelativeLayout menu6;
    /**
     * Empty until selectMode loads the mode_notes string, which showCart then saves.
     */
    String modeNotes = "";
    /**
     * Assigned in onCreateView, so showCart and showWebPage need the view to have been created
     * first.
     */
    private FragmentManager fragmentManager;

    private void selectMode() {
        modeNotes = getResources().getString(R.string.mode_notes);
        showCart();
    }

    private void showCart() {
        // The note is stored through ActionHelper before the fresh CartFragment is passed, with
        // the My_Container_Main id and a null name, to fragmentManager's call chain.
        ActionHelper.saveMode(modeNotes, m().getApplicationContext());
        CartFragment cartFragment = new CartFragment();
        fragmentManager.a().b(R.id.My_Container_Main, cartFragment).a((String) null).c();
    }

    /**
     * Every tile gets this fragment as its listener, so all taps land in onClick's switch on the
     * view id; an id missing from lay_home_page would throw a NullPointerException at the
     * setOnClickListener call.
     */
    private void bindMenus(View view) {
        menu1 = (RelativeLayout) view.findViewById(R.id.lay_menu_01);
        menu1.setOnClickListener(this);

        menu2 = (RelativeLayout) view.findViewById(R.id.lay_menu_02);
        menu2.setOnClickListener(this);

        menu3 = (RelativeLayout) view.findViewById(R.id.lay_menu_03);
        menu3.setOnClickListener(this);

        menu4 = (RelativeLayout) view.findViewById(R.id.lay_menu_04);
        menu4.setOnClickListener(this);

        menu5 = (RelativeLayout) view.findViewById(R.id.lay_menu_05);
        menu5.setOnClickListener(this);

        menu6 = (RelativeLayout) view.findViewById(R.id.lay_menu_06);
        menu6.setOnClickListener(this);
    }

    // Openning facebook app if available
    private void openFacebook(String pageUrl) {
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which routes
            // control to the browser branch in the catch.
            int versionCode =
                    m().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;

            if (versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + pageUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_mnu_07_link))));
            }
        } catch (PackageManager.NameNotFoundException e) {

            // Facebook is not installed. use Facebook page url to open in default browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        }
    }

    private void showWebPage() {
        WebViewFragment webViewFragment = new WebViewFragment();
        fragmentManager.a().b(R.id.My_Container_Main, webViewFragment).a((String) null).c();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        fragmentManager = m().f();
        View view = layoutInflater.inflate(R.layout.lay_home_page, viewGroup, false);
        bindMenus(view);
        return view;
    }


    /**
     * The application context is cast to BaseAppContext, which throws ClassCastException if the
     * application is of another type.
     */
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
    public void onClick(View view) {
        // For example, with physicsEnabled false a tap on tile one only sets pageUrl to
        // app_mnu_01_link and opens it, leaving chemistryMode and MainMenuFragment.mode unchanged.
        switch (view.getId()) {

            // Switches to physics mode when enabled, else opens the menu's web page
            case R.id.lay_menu_01:
                if (AppSettings.physicsEnabled) {
                    AppSettings.chemistryMode = false;
                    MainMenuFragment.mode = "SET_PHY";
                    selectMode();
                } else {
                    MainMenuPagerAdapter.pageUrl = getResources().getString(R.string.app_mnu_01_link);
                    showWebPage();
                }
                break;
            // Switches to chemistry mode when enabled, else opens the menu's web page
            case R.id.lay_menu_02:
                if (AppSettings.chemistryEnabled) {
                    AppSettings.chemistryMode = true;
                    MainMenuFragment.mode = "SET_CHEM";
                    selectMode();
                } else {
                    MainMenuPagerAdapter.pageUrl = getResources().getString(R.string.app_mnu_02_link);
                    showWebPage();
                }
                break;
            case R.id.lay_menu_03:
                MainMenuPagerAdapter.pageUrl = getResources().getString(R.string.app_mnu_03_link);
                showWebPage();
                break;

            case R.id.lay_menu_04:
                MainMenuPagerAdapter.pageUrl = getResources().getString(R.string.app_mnu_04_link);
                openFacebook(MainMenuPagerAdapter.pageUrl);
                break;

            case R.id.lay_menu_05:
                MainMenuPagerAdapter.pageUrl = getResources().getString(R.string.app_mnu_05_link);
                showWebPage();
                break;

            // Unlike tile four, this address goes straight to openFacebook, so pageUrl keeps
            // whatever value it held before.
            case R.id.lay_menu_06:
                openFacebook(getResources().getString(R.string.app_mnu_06_link));

                break;
        }
    }
}
