/*
 * Holds the subscription landing views in final fields that the public constructor sets once
 * without checks; getRoot returns the outer LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the subscription landing fragment; SubscriptionLandingFragment looks them up and passes them in.
 */
public final class FragmentSubscriptionLandingBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final TextView titleTextView;

    public final TextView descriptionTextView;

    /**
     * headerLayout and contentLayout have the same type as rootView, and the two TextViews share a
     * type, so the compiler cannot catch swapped arguments.
     */
    public FragmentSubscriptionLandingBinding(LinearLayout rootView, LinearLayout headerLayout, LinearLayout contentLayout, TextView titleTextView, TextView descriptionTextView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
