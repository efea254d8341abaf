/*
 * Holds a LinearLayout root, a second LinearLayout and a TextView, plus a variant chosen by the
 * caller; it is built only through its constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    // Layout variant this binding was created for
    public final int variant;

    public final LinearLayout rootView;

    public final LinearLayout secondaryLayout;

    public final TextView titleText;

    public LinearTextBinding(LinearLayout rootView, LinearLayout secondaryLayout,
            TextView titleText, int variant) {
        // Stored unchanged; both branches of getRoot return rootView, so the variant never changes
        // the root.
        this.variant = variant;
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
