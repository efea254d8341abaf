/*
 * Builds the saved-locations screen binding, or reloads the screen, depending on the mode fixed at
 * construction. Mode 0 inflates the layout without a parent and checks that every required child
 * id is present, in a fixed order. When all are found it wraps the root and five of the children
 * in a SavedLocationsBinding. When one is missing it throws with that id's resource name. Any
 * other mode calls the activity's reload with null and returns Unit.
 */
package app.dispatch2;

import app.resources.LayoutIds;
import app.resources2.ViewIds;

import kotlin.Unit;

import app.databinding.SavedLocationsBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity;

import kotlin.jvm.functions.Function0;

public final class SavedLocationsInitializer implements Function0 {
    /**
     * 0 selects binding inflation; every other value selects the reload branch.
     */
    public final int mode;
    public final SavedLocationsActivity activity;

    public SavedLocationsInitializer(SavedLocationsActivity savedLocationsActivity, int mode) {
        this.mode = mode;
        this.activity = savedLocationsActivity;
    }

    @Override
    public final Object invoke() {
        SavedLocationsActivity savedLocationsActivity = this.activity;
        // Starting value only: every path that reaches the throw overwrites it with the missing id
        // first, so DEFAULT_VALUE never reaches getResourceName.
        int i = SavedLocationsActivity.DEFAULT_VALUE;
        switch (this.mode) {
            case 0:
                // Inflated with no parent and not attached, so the caller decides where the root
                // goes; the root must be a ConstraintLayout or the cast at the return fails.
                View root = savedLocationsActivity.getLayoutInflater().inflate(LayoutIds.activity_saved_locations, null, false);
                // Ids are checked in this order: add button, body, empty view, end guideline,
                // loading bar, location image, list, start guideline, title, toolbar. Each one
                // must exist, including those whose views are not stored in the binding, so
                // removing any of them from the layout makes this mode throw.
                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(root, ViewIds.addLocationButton);
                if (shparkleButton != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(root, ViewIds.body);
                    if (textView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, ViewIds.emptyView);
                        if (constraintLayout != null) {
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, ViewIds.endGuideline);
                            if (guideline != null) {
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, ViewIds.loadingBar);
                                if (progressBar != null) {
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, ViewIds.locationImage);
                                    if (imageView != null) {
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, ViewIds.recyclerViewSavedLocations);
                                        if (recyclerView != null) {
                                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(root, ViewIds.startGuideline);
                                            if (guideline2 != null) {
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, ViewIds.title);
                                                if (textView2 != null) {
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, ViewIds.toolbar);
                                                    if (materialToolbar != null) {
                                                        // Reached only when all ten lookups succeed.
                                                        return new SavedLocationsBinding((ConstraintLayout) root, shparkleButton, constraintLayout, progressBar, recyclerView, materialToolbar);
                                                    }
                                                    i = ViewIds.toolbar;
                                                } else {
                                                    i = ViewIds.title;
                                                }
                                            } else {
                                                i = ViewIds.startGuideline;
                                            }
                                        } else {
                                            i = ViewIds.recyclerViewSavedLocations;
                                        }
                                    } else {
                                        i = ViewIds.locationImage;
                                    }
                                } else {
                                    i = ViewIds.loadingBar;
                                }
                            } else {
                                i = ViewIds.endGuideline;
                            }
                        } else {
                            i = ViewIds.emptyView;
                        }
                    } else {
                        i = ViewIds.body;
                    }
                } else {
                    i = ViewIds.addLocationButton;
                }
                // Only the first missing id is reported. Example: if loadingBar alone is absent,
                // the first four checks pass, i becomes ViewIds.loadingBar, and the message ends
                // with that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            default:
                // In this mode the caller gets Unit rather than a binding.
                savedLocationsActivity.reload(null);
                return Unit.INSTANCE;
        }
    }
}
