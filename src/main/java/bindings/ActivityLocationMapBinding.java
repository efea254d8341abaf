/*
 * Inflates the map screen's layout and checks that its one required child is there before wrapping
 * both.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of location_map_activity.xml: the back arrow over the map.
 */
public final class ActivityLocationMapBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backArrow;

    public ActivityLocationMapBinding(ConstraintLayout rootView, ImageView backArrow) {
        this.rootView = rootView;
        this.backArrow = backArrow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLocationMapBinding inflate(LayoutInflater inflater) {
        // There is no parent and attachToRoot is false, so the caller must place the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.location_map_activity, null, false);
        int id = R.id.backArrow;
        ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
        // A missing back arrow fails at once, with the id's resource name in the message.
        if (backArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ActivityLocationMapBinding((ConstraintLayout) rootView, backArrow);
    }
}
