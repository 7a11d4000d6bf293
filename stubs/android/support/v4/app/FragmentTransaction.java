/*
 * Stand-in for the support library's FragmentTransaction: one replace, run when committed.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public class FragmentTransaction {

    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;
    ViewGroup container;
    Fragment replaced;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replace: shows fragment in the view containerId. */
    public FragmentTransaction b(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /** Adds to the back stack. */
    public FragmentTransaction a(String name) {
        addToBackStack = true;
        return this;
    }

    /** Commit: runs at once. */
    public void c() {
        container = (ViewGroup) manager.activity.findViewById(containerId);
        replaced = manager.replace(container, fragment);
        if (addToBackStack) {
            manager.backStack.add(this);
        }
    }
}
