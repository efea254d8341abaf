/*
 * Binds the inflated fragment_component_list_second layout. bind looks up the one required
 * RecyclerView under the given root view and wraps both, and getRoot hands that root back to the
 * caller.
 */
package com.peldarex.android.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding for fragment_component_list_second: the list of components.
 */
public final class FragmentComponentListSecondBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final RecyclerView recyclerView;

    public FragmentComponentListSecondBinding(ViewGroup rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static FragmentComponentListSecondBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            // The missing id's resource name goes into the message, so a layout without
            // recyclerView fails here at bind time rather than at first use.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast requires the bound view to be a ViewGroup; any other View type throws
        // ClassCastException here.
        return new FragmentComponentListSecondBinding((ViewGroup) view, recyclerView);
    }
}
