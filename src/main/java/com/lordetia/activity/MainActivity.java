/*
 * Inflates activity_main before anything else, because My_Container_Main must exist before
 * MainMenuFragment can be placed in it as the first screen.
 */
package com.lordetia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lordetia.R;
import com.lordetia.screen.MainMenuFragment;

/**
 * The launcher: shows MainMenuFragment in My_Container_Main.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        f().a().b(R.id.My_Container_Main, new MainMenuFragment()).c();
    }
}
