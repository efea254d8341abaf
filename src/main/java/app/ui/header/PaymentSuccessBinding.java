/*
 * Gathers the views of a screen built on a CoordinatorLayout root as public final fields. These
 * are a bottom-sheet layout, title, subtitle and body texts, an item image, a done button and a
 * plain View named touchOutside. The constructor stores each argument unchanged.
 */
package app.ui.header;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class PaymentSuccessBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView bodyTextView;
    public final ConstraintLayout bottomSheet;
    public final ShparkleButton doneButton;
    public final ImageView itemImage;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    /**
     * Typed only as View, so just View methods such as setting a click listener apply to it
     * without a cast.
     */
    public final View touchOutside;

    public PaymentSuccessBinding(CoordinatorLayout rootView, TextView bodyTextView, ConstraintLayout bottomSheet, ShparkleButton doneButton, ImageView itemImage, TextView subtitleTextView, TextView titleTextView, View touchOutside) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.bottomSheet = bottomSheet;
        this.doneButton = doneButton;
        this.itemImage = itemImage;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.touchOutside = touchOutside;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, giving back rootView as passed.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
