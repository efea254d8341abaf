/*
 * Pairs a RelativeLayout root with a second RelativeLayout; the constructor stores both and
 * getRoot returns the first. The two share a type, so swapped arguments still compile.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRelativeBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final RelativeLayout contentLayout;

    public SimpleRelativeBinding(RelativeLayout rootView,
            RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
