/*
 * Wraps the three views of the component_ad_view_holder layout: a RelativeLayout root, a
 * FrameLayout and a button. inflate builds the hierarchy, looks up the two children by ID and
 * passes them to the first constructor, so every inflated binding records variant 0. The second
 * constructor takes the same views in swapped order and records variant 1.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.core.customviews.buttons.ShparkleButton;

public final class AdViewHolderBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;

    public final RelativeLayout rootView;

    public final FrameLayout adViewHolder;

    public final ShparkleButton dontWantAdsButton;

    /**
     * Java chooses between the two constructors by argument order, so the order a caller writes
     * the FrameLayout and the button decides the variant.
     */
    public AdViewHolderBinding(RelativeLayout rootView,
            FrameLayout adViewHolder, ShparkleButton dontWantAdsButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.adViewHolder = adViewHolder;
        this.dontWantAdsButton = dontWantAdsButton;
    }

    public AdViewHolderBinding(RelativeLayout rootView,
            ShparkleButton dontWantAdsButton, FrameLayout adViewHolder) {
        this.variant = 1;
        this.rootView = rootView;
        this.dontWantAdsButton = dontWantAdsButton;
        this.adViewHolder = adViewHolder;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so the variant never changes the root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static AdViewHolderBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // attachToParent is fixed at false and the root is never added here, so parent only
        // supplies layout parameters and the caller must attach the view.
        View root = inflater.inflate(Layout2.component_ad_view_holder, parent, false);
        // id always holds the last ID tried, so a failed lookup is the one the exception names.
        int id = ViewIds.adViewHolder;
        FrameLayout adViewHolder = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (adViewHolder != null) {
            id = ViewIds.item_dont_want_ads_button;
            ShparkleButton dontWantAdsButton = (ShparkleButton) ViewBindings.findChildViewById(root, id);
            if (dontWantAdsButton != null) {
                return new AdViewHolderBinding((RelativeLayout) root, adViewHolder,
                        dontWantAdsButton);
            }
        }
        // Reached only after a failed lookup; for example, with the FrameLayout present but the
        // button absent, id is item_dont_want_ads_button and its resource name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
