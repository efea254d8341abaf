/*
 * Holds the subscription status views, including the manage button, in final fields that the
 * public constructor sets once without checks; getRoot returns the outer LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the subscription status fragment; SubscriptionStatusFragment looks them up and passes them in.
 */
public final class FragmentSubscriptionStatusBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final Button manageButton;

    public final LinearLayout contentLayout;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    /**
     * contentLayout has the same type as rootView, and both TextViews share a type, so swapping
     * those arguments compiles and binds the wrong views.
     */
    public FragmentSubscriptionStatusBinding(LinearLayout rootView, Button manageButton, LinearLayout contentLayout, TextView titleTextView, TextView descriptionTextView) {
        this.rootView = rootView;
        this.manageButton = manageButton;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
