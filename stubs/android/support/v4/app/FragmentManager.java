/*
 * Stand-in for the support library's FragmentManager: puts fragments into containers, runs their
 * lifecycle at once and keeps the back stack.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Begins a transaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(this);
    }

    void attach(Fragment fragment) {
        fragment.activity = activity;
        fragment.onAttach(activity);
        fragment.a((Bundle) null);
    }

    /** Shows fragment in container in place of the one there, and returns that one. */
    Fragment replace(ViewGroup container, Fragment fragment) {
        Fragment old = null;
        for (Fragment f : added) {
            if (f.container == container) {
                old = f;
            }
        }
        if (old != null) {
            remove(old);
        }
        if (fragment == null) {
            return old;
        }
        attach(fragment);
        fragment.container = container;
        added.add(fragment);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.e((Bundle) null);
        fragment.e();
        fragment.v();
        return old;
    }

    private void remove(Fragment fragment) {
        // Fragments shown inside this one's view (pager pages) go with it.
        for (Fragment f : new ArrayList<>(added)) {
            if (f != fragment && isInside(f.container, fragment.view)) {
                remove(f);
            }
        }
        fragment.d();
        fragment.g();
        if (fragment.view != null) {
            fragment.container.removeView(fragment.view);
            fragment.view = null;
        }
        fragment.x();
        added.remove(fragment);
    }

    private static boolean isInside(View view, View root) {
        while (view != null && root != null) {
            if (view == root) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }

    /** Undoes the last transaction added to the back stack; false when there is none. */
    boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction last = backStack.remove(backStack.size() - 1);
        replace(last.container, last.replaced);
        return true;
    }
}
