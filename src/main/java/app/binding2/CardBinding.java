/*
 * Holds the views of a card layout: a RelativeLayout root, three TextViews and a divider. It has
 * no factory, so whoever creates it looks the views up and passes them in together with a variant
 * number.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peldarex.android.ui.customviews.CircularImageView;

public final class CardBinding implements ViewBinding {

    // Layout variant this binding was created for
    public final int variant;

    public final RelativeLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final View divider;

    // secondaryLayout and thumbnail are accepted but not kept
    public CardBinding(RelativeLayout rootView, LinearLayout secondaryLayout,
            TextView titleText, TextView subtitleText, TextView priceText,
            View divider, CircularImageView thumbnail, int variant) {
        // variant is stored as given; getRoot returns rootView whatever its value.
        this.variant = variant;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
