/*
 * Inflates a layout and binds six views: the root ConstraintLayout and five children found by id.
 * inflate looks the children up one at a time in a nested chain and builds the binding only when
 * every lookup succeeds. If any lookup fails, it throws with the resource name of the first id
 * that was not found, and no partial binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources2.ViewIds;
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

    /** The add-location button and the locations list, as SavedLocationsActivity names them. */
    public ShparkleButton getAddButton() {
        return addLocationButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerViewSavedLocations;
    }

    /**
     * Inflates activity_saved_locations without a parent and binds the views that the binding
     * keeps; a missing one throws, naming its id.
     */
    public static SavedLocationsBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the inflated view is not attached and gets no layout
        // params from a container, so the caller has to attach getRoot() itself.
        View root = inflater.inflate(LayoutIds.activity_saved_locations, null, false);
        // id is reassigned before each lookup, so when a check fails it still holds the id whose
        // lookup returned null, and the throw below names that view.
        int id = ViewIds.addLocationButton;
        ShparkleButton addLocationButton = ViewBindings.findChildViewById(root, id);
        if (addLocationButton != null) {
            id = ViewIds.emptyView;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView != null) {
                id = ViewIds.loadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
                if (loadingBar != null) {
                    id = ViewIds.recyclerViewSavedLocations;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = ViewIds.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                            // The root is cast to ConstraintLayout without a check, so a layout
                            // with another root type fails here with ClassCastException instead of
                            // the missing-view error.
                            return new SavedLocationsBinding((ConstraintLayout) root, addLocationButton, emptyView, loadingBar, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form and throws Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
