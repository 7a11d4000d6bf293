/*
 * Builds the page in code rather than from a layout: a single centered TextView showing
 * app_tab_03, which StartTest reads back as the page text.
 */
package com.lordetia.screen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordetia.R;
import com.lordetia.base.BaseFragment;

/**
 * The pager's third page.
 */
public class ThirdTabFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // m() returns the fragment's hosting activity, which serves as the view's context.
        TextView view = new TextView(m());
        view.setGravity(Gravity.CENTER);
        view.setText(getResources().getString(R.string.app_tab_03));
        return view;
    }
}
