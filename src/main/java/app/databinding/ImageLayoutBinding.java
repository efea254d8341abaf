/*
 * Inflates one screen and checks that two child views exist, then keeps the root layout and one
 * ImageView; the constructor wraps views the caller already holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageLayoutBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;

    public ImageLayoutBinding(ConstraintLayout rootLayout, ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    /**
     * Inflates the location map screen: backArrow and map are both required, but only backArrow is
     * kept.
     */
    public static ImageLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot set to false, the inflated tree stays detached until the
        // caller adds getRoot() to a parent.
        View view = inflater.inflate(app.resources.LayoutIds.location_map_activity, null, false);
        int viewId = app.resources2.ViewIds.backArrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            // viewId is moved to the next id before each lookup, so when a check fails it still
            // holds the id of the view that was missing.
            viewId = app.resources2.ViewIds.map;
            if (((FragmentContainerView) ViewBindings.findChildViewById(view, viewId)) != null) {
                return new ImageLayoutBinding((ConstraintLayout) view, imageView);
            }
        }
        // Reached when either lookup returns null; getResourceName turns that id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
