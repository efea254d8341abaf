package containers;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a root layout that holds two included layouts; firstView and secondView keep
 * the included layouts' own bindings, which callers cast to their type. variant records which
 * layout this binding wraps.
 */
public final class RootBinding implements ViewBinding {

    public final int variant;

    public final LinearLayout rootView;

    public final Object firstView;

    public final Object secondView;

    public RootBinding(LinearLayout rootView, Object firstView, Object secondView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
