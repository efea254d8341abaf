package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class PostageTutorialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton doneButton;
    public final ScrollView scrollView;
    public final FrameLayout shippingAddressHolder;
    public final ImageButton shippingAddressImageButton;
    public final TextView shippingAddressText;
    public final RecyclerView stepsRecyclerView;
    public final MaterialToolbar toolbar;

    public PostageTutorialBinding(ConstraintLayout rootView, ShparkleButton doneButton, ScrollView scrollView, FrameLayout shippingAddressHolder, ImageButton shippingAddressImageButton, TextView shippingAddressText, RecyclerView stepsRecyclerView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.scrollView = scrollView;
        this.shippingAddressHolder = shippingAddressHolder;
        this.shippingAddressImageButton = shippingAddressImageButton;
        this.shippingAddressText = shippingAddressText;
        this.stepsRecyclerView = stepsRecyclerView;
        this.toolbar = toolbar;
    }

    /** The tutorial's steps, under the name PostageTutorialActivity reads. */
    public RecyclerView getStepsList() {
        return stepsRecyclerView;
    }

    /** The navigation (shipping address) text, under the name PostageTutorialActivity reads. */
    public TextView getNavigationText() {
        return shippingAddressText;
    }

    /** The button beside the navigation text, under the name PostageTutorialActivity reads. */
    public ImageButton getActionButton() {
        return shippingAddressImageButton;
    }

    /** The layout's close button, which the factory does not look up. */
    public View getCloseButton() {
        return rootView.findViewById(app.resources.ViewIds.closeButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
