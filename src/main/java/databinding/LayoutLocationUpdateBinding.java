/*
 * Wraps the root of the location update layout. It can inflate that layout fresh, or bind a view
 * that already exists, such as the include that ListingBinding finds inside the listing form.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.R;

/**
 * View binding of layout_location_update.xml as the older listing form includes it: only its root is read.
 */
public final class LayoutLocationUpdateBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    private LayoutLocationUpdateBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLocationUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the value returned is the layout root rather than the
        // parent, while the parent still supplies layout params. When attachToParent is true, the
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_location_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLocationUpdateBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
        // null check has passed.
        return new LayoutLocationUpdateBinding((ConstraintLayout) rootView);
    }
}
