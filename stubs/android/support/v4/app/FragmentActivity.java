/*
 * Stand-in for the support library's FragmentActivity: owns the FragmentManager, pops its back
 * stack on back and hands permission results to its fragments.
 */
package android.support.v4.app;

import android.app.Activity;

import java.util.ArrayList;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);

    /** Its FragmentManager. */
    public FragmentManager f() {
        return fragmentManager;
    }

    @Override
    public void onBackPressed() {
        if (!fragmentManager.popBackStack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : new ArrayList<>(fragmentManager.added)) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
