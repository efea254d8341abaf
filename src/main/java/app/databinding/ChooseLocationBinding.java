/*
 * Holds a CoordinatorLayout root and two ShparkleButtons exactly as the constructor receives them;
 * nothing here looks them up or checks them for null.
 */
package app.databinding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ChooseLocationBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ShparkleButton manualLocationButton;
    public final ShparkleButton turnOnLocationButton;

    public ChooseLocationBinding(CoordinatorLayout rootView, ShparkleButton manualLocationButton, ShparkleButton turnOnLocationButton) {
        this.rootView = rootView;
        this.manualLocationButton = manualLocationButton;
        this.turnOnLocationButton = turnOnLocationButton;
    }

    /**
     * The covariant return type lets callers use the root as a CoordinatorLayout without a cast
     * while still meeting ViewBinding.getRoot().
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
