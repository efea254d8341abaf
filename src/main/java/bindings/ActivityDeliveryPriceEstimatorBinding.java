package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_delivery_price_estimator.xml: the call-to-action bar, the delivery
 * options list with its title and description, the progress bar and the toolbar.
 */
public final class ActivityDeliveryPriceEstimatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View ctaButton;
    public final FrameLayout ctaContainer;
    public final View ctaShadow;
    public final RecyclerView recycler;
    public final TextView descriptionTextView;
    public final ProgressBar progressBar;
    public final TextView titleTextView;
    public final MaterialToolbar toolbar;
    public final View topLineHeader;

    public ActivityDeliveryPriceEstimatorBinding(ConstraintLayout rootView, View ctaButton, FrameLayout ctaContainer, View ctaShadow, RecyclerView recycler, TextView descriptionTextView, ProgressBar progressBar, TextView titleTextView, MaterialToolbar toolbar, View topLineHeader) {
        this.rootView = rootView;
        this.ctaButton = ctaButton;
        this.ctaContainer = ctaContainer;
        this.ctaShadow = ctaShadow;
        this.recycler = recycler;
        this.descriptionTextView = descriptionTextView;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.topLineHeader = topLineHeader;
    }

    /** The root holds the whole content area, which the screen shows once the instructions load. */
    public ConstraintLayout getContentView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
