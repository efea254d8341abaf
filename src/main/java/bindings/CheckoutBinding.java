/*
 * Inflates a merge layout of two arrow images straight into a caller's ViewGroup and wraps the
 * arrows with that same group as root. The binding owns no view of its own: the arrows are looked
 * up under the parent right after inflation.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of shp_dropdown_view.xml, a merge layout inflated into the drop-down view: its up and
 * down arrows.
 */
public final class CheckoutBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ImageView titleArrowDown;
    public final ImageView titleArrowUp;

    public CheckoutBinding(ViewGroup rootView, ImageView titleArrowDown, ImageView titleArrowUp) {
        this.rootView = rootView;
        this.titleArrowDown = titleArrowDown;
        this.titleArrowUp = titleArrowUp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the arrows into parent, which becomes the root. */
    public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so it must be inflated with a parent and attached
        // at once; its children become children of parent.
        inflater.inflate(R.layout.shp_dropdown_view, parent, true);
        int[] ids = {R.id.title_arrow_down, R.id.title_arrow_up};
        ImageView[] views = new ImageView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(parent, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(ids[i])));
            }
        }
        // Array order fixes the constructor arguments: index 0 is the down arrow and index 1 the
        // up arrow.
        return new CheckoutBinding(parent, views[0], views[1]);
    }
}
