/*
 * Holds a CoordinatorLayout root, a TextView and a RecyclerView together with a variant number the
 * caller supplies; no factory here looks the views up.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    // Layout variant this binding was created for
    public final int variant;

    public final CoordinatorLayout rootView;

    public final TextView textView;

    public final RecyclerView recyclerView;

    public RecyclerBinding(CoordinatorLayout rootView, TextView textView,
            RecyclerView recyclerView, int variant) {
        // getRoot returns rootView for variant 0 and for every other value alike.
        this.variant = variant;
        this.rootView = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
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
