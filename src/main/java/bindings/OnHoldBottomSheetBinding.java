package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of watchlist_listing_on_hold.xml: the got-it button and the drag handle.
 * OnHoldBottomSheet looks the views up and builds it.
 */
public final class OnHoldBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton button;
    public final View handle;

    public OnHoldBottomSheetBinding(ConstraintLayout rootView, ShparkleButton button, View handle) {
        this.rootView = rootView;
        this.button = button;
        this.handle = handle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
