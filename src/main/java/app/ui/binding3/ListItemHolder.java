/*
 * View binding holding a CoordinatorLayout root, two TextViews and a RecyclerView, plus an int
 * tag. The first constructor takes the tag explicitly. The second takes the views in a different
 * order and fixes the tag at 1. getRoot returns the root for every tag.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListItemHolder implements ViewBinding {
    public final int type;
    public final CoordinatorLayout rootView;
    public final TextView textview1;
    public final TextView textview2;
    public final RecyclerView recyclerView;

    public ListItemHolder(CoordinatorLayout coordinatorLayout, TextView textView, TextView textView2, RecyclerView recyclerView2, int type) {
        this.type = type;
        this.rootView = coordinatorLayout;
        this.textview1 = textView;
        this.textview2 = textView2;
        this.recyclerView = recyclerView2;
    }

    /**
     * Argument order differs from the other constructor: the RecyclerView comes third and the
     * second text view last. Swapped arguments of the same type would compile silently.
     */
    public ListItemHolder(CoordinatorLayout coordinatorLayout, TextView textView, RecyclerView recyclerView2, TextView textView2) {
        this.type = 1;
        this.rootView = coordinatorLayout;
        this.textview1 = textView;
        this.recyclerView = recyclerView2;
        this.textview2 = textView2;
    }

    @Override
    public final View getRoot() {
        switch (this.type) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
