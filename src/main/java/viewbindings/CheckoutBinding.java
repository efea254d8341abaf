package viewbindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an inflated layout that its owner has already looked up. variant tells which
 * layout it came from; 18 is the search field (view_search) with its clear button.
 */
public final class CheckoutBinding implements ViewBinding {
    public final int variant;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView clearSearch;
    @NonNull
    public final View searchInput;

    public CheckoutBinding(int variant, @NonNull ConstraintLayout rootView, @NonNull ImageView clearSearch,
                           @NonNull View searchInput) {
        this.variant = variant;
        this.rootView = rootView;
        this.clearSearch = clearSearch;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
