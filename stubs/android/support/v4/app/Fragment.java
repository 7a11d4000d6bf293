/*
 * Stand-in for the support library's Fragment, under the one-letter names of the build the app
 * was written against. FragmentManager drives the lifecycle.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    ViewGroup container;
    View view;
    private Bundle arguments;

    /** The activity it is in. */
    public final FragmentActivity m() {
        return activity;
    }

    /** Its resources. */
    public final Resources n() {
        return activity.getResources();
    }

    public final Resources getResources() {
        return n();
    }

    /** Its arguments. */
    public final Bundle i() {
        return arguments;
    }

    /** Sets its arguments. */
    public void g(Bundle arguments) {
        this.arguments = arguments;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void onAttach(Activity activity) {
    }

    /** Create. */
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Activity created. */
    public void e(Bundle savedInstanceState) {
    }

    /** Start. */
    public void e() {
    }

    /** Resume. */
    public void v() {
    }

    /** Pause. */
    public void d() {
    }

    /** Stop. */
    public void g() {
    }

    /** Destroy. */
    public void x() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
