/*
 * Holds the views of one inflated screen so callers can reach them without looking them up by id.
 * The constructor stores each view once. The getters return those same objects under a second set
 * of names, and getRoot returns the outermost layout. Nothing is computed or changed after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.peldarex.android.core.customviews.buttons.ShparkleButton;

public final class ContentBinding implements ViewBinding {
    public final ImageView badgeImage;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final View divider;
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    /**
     * This is a nested binding, not a View, so its own views are reached through it.
     */
    public final AddLabelInformationBinding includedLayout;
    public final ShparkleButton shparkleButton;
    public final TextView titleText;

    /**
     * The parameters come in a different order from the field declarations, so callers must follow
     * this signature: rootView first and titleText last.
     */
    public ContentBinding(ConstraintLayout rootView, ImageView imageView, CoordinatorLayout coordinatorLayout, AddLabelInformationBinding includedLayout, ShparkleButton shparkleButton, View divider, ConstraintLayout contentLayout, ImageView badgeImage, TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.coordinatorLayout = coordinatorLayout;
        this.includedLayout = includedLayout;
        this.shparkleButton = shparkleButton;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    /** The same views under their ids in choose_location_activity. */
    public ImageView getBackArrow() { return imageView; }
    public CoordinatorLayout getBottomSheet() { return coordinatorLayout; }
    /**
     * getHome returns the nested binding itself, so callers go one level deeper to get its views.
     */
    public AddLabelInformationBinding getHome() { return includedLayout; }
    public ShparkleButton getConfirmButton() { return shparkleButton; }
    public ConstraintLayout getMapContainer() { return contentLayout; }
    public TextView getMoveMapHint() { return titleText; }
    /** The map marker, selected while the map moves. */
    public ImageView getHint() { return badgeImage; }
    /** The same marker, shown over the map while a location is shown. */
    public ImageView getLocationOverlay() { return badgeImage; }

    /**
     * Returns rootView, the outermost layout, not contentLayout, even though both are
     * ConstraintLayouts.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
