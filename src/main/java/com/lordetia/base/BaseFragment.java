package com.lordetia.base;

import android.support.v4.app.Fragment;

/**
 * The app's screens.
 */
public abstract class BaseFragment extends Fragment {
}
