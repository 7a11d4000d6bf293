/*
 * Stand-in for the support library's DialogFragment: a fragment that shows the dialog it creates.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {

    /** Creates the dialog. */
    public Dialog c(Bundle savedInstanceState) {
        return new Dialog(m());
    }

    /** Shows it. */
    public void a(FragmentManager manager, String tag) {
        manager.attach(this);
        c(null).show();
    }
}
