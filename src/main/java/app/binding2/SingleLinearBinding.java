/*
 * Wraps a single LinearLayout as a binding with no child views; the variant number is stored as
 * passed, and getRoot returns the root for every value.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {

    // Layout variant this binding was created for
    public final int variant;

    public final LinearLayout rootView;

    public SingleLinearBinding(LinearLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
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
