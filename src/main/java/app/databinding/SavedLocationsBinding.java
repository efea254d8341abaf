package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class SavedLocationsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton addLocationButton;
    public final ConstraintLayout emptyView;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerViewSavedLocations;
    public final MaterialToolbar toolbar;

    public SavedLocationsBinding(ConstraintLayout rootView, ShparkleButton addLocationButton, ConstraintLayout emptyView, ProgressBar loadingBar, RecyclerView recyclerViewSavedLocations, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addLocationButton = addLocationButton;
        this.emptyView = emptyView;
        this.loadingBar = loadingBar;
        this.recyclerViewSavedLocations = recyclerViewSavedLocations;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
