/*
 * Wraps several card layouts that share one shape in a single binding type: a ConstraintLayout
 * root, one icon ImageView and three TextViews. Callers can then fill any of these cards through
 * the same four fields. Two static binders look the views up under a root that is already
 * inflated. Two inflaters first build a layout, attach it to the given parent, and then look up
 * the views. Each factory checks four child ids in a fixed order, fails on the first one that is
 * absent, and tags the result with classId 1, 3, 4 or 0 depending on which factory built it.
 */
package app.ui.binding3;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.resources6.LayoutRes;
import app.resources7.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView;
import com.peldarex.android.feature.listing.deliverypriceestimator.CourierExplainedView;

public final class CourierAndZalsaLorCardBinding implements ViewBinding {
    // Identifies which of the merged layouts this binding wraps
    public final int classId;
    /**
     * Every factory casts the root to ConstraintLayout, so a layout whose root is another type
     * fails with ClassCastException rather than with the missing-view NullPointerException.
     */
    public final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final TextView amountText;
    public final TextView subTitleText;
    public final TextView titleText;

    /**
     * This overload takes the ImageView third, and bindWithAmountText uses it with classId 3. The
     * two six-argument constructors differ only in where the ImageView sits, so reordering the
     * arguments at a call site can select the other overload instead of failing to compile.
     */
    public CourierAndZalsaLorCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull ImageView iconImage, @NonNull TextView subTitleText, @NonNull TextView titleText, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    /**
     * This overload takes the ImageView fourth, after both lower text views;
     * inflateCourierExplained uses it with classId 4 and inflateZalsaLor with classId 0.
     */
    public CourierAndZalsaLorCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull TextView subTitleText, @NonNull ImageView iconImage, @NonNull TextView titleText, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.amountText = amountText;
        this.subTitleText = subTitleText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * The five-argument form fixes classId at 1 and is the one bindWithCheckImage calls.
     */
    public CourierAndZalsaLorCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView amountText, @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.classId = 1;
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.amountText = amountText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static CourierAndZalsaLorCardBinding bindWithCheckImage(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the throw below
        // reports that first missing id, and later ids are never tried. Views go to fields by
        // position, so the view under title_text_view becomes subTitleText and the one under
        // weight_text_view becomes titleText.
        int id = ViewIds.check_image_view;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.dimensions_text_view;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText != null) {
                id = ViewIds.title_text_view;
                TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
                if (subTitleText != null) {
                    id = ViewIds.weight_text_view;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The cast comes only after all four children are found, so a root of
                        // another type with every child present fails here with
                        // ClassCastException.
                        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                        return new CourierAndZalsaLorCardBinding(rootView2, iconImage, amountText, subTitleText, titleText);
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CourierAndZalsaLorCardBinding bindWithAmountText(@NonNull View rootView) {
        int id = ResourceIds.amountText;
        TextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText != null) {
            // Unlike the other factories, this one casts the root right after the first view is
            // found. A non-ConstraintLayout root that has an amountText child therefore throws
            // ClassCastException before the remaining ids are checked.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.subTitleText;
                TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
                if (subTitleText != null) {
                    id = ResourceIds.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new CourierAndZalsaLorCardBinding(rootView2, amountText, iconImage, subTitleText, titleText, 3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CourierAndZalsaLorCardBinding inflateCourierExplained(@NonNull LayoutInflater inflater, @NonNull CourierExplainedView parent) {
        // Passing parent with attachToRoot false lets parent supply layout params for the new
        // root, and the explicit addView then attaches it. The returned binding therefore refers
        // to a view that is already inside parent.
        View inflate = inflater.inflate(LayoutRes.view_courier_explained, parent, false);
        parent.addView(inflate);
        int id = app.resources10.ViewIds.courierDescription;
        TextView amountText = ViewBindings.findChildViewById(inflate, id);
        if (amountText != null) {
            id = app.resources10.ViewIds.courierFooter;
            TextView subTitleText = ViewBindings.findChildViewById(inflate, id);
            if (subTitleText != null) {
                id = app.resources10.ViewIds.courierLogo;
                ImageView iconImage = ViewBindings.findChildViewById(inflate, id);
                if (iconImage != null) {
                    id = app.resources10.ViewIds.courierName;
                    TextView titleText = ViewBindings.findChildViewById(inflate, id);
                    if (titleText != null) {
                        ConstraintLayout rootView = (ConstraintLayout) inflate;
                        return new CourierAndZalsaLorCardBinding(rootView, amountText, subTitleText, iconImage, titleText, 4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @NonNull
    public static CourierAndZalsaLorCardBinding inflateZalsaLor(@NonNull LayoutInflater inflater, @NonNull ZalsaLorDealCardView parent) {
        // This uses the same inflate-then-add pattern as inflateCourierExplained. Here the two
        // price views fill amountText and subTitleText, and media_image_view fills iconImage.
        View inflate = inflater.inflate(LayoutIds.royal_mail_deal_card_view, parent, false);
        parent.addView(inflate);
        int id = ViewIds.delivery_price_text_view;
        TextView amountText = ViewBindings.findChildViewById(inflate, id);
        if (amountText != null) {
            id = ViewIds.item_price_text_view;
            TextView subTitleText = ViewBindings.findChildViewById(inflate, id);
            if (subTitleText != null) {
                id = ViewIds.media_image_view;
                ImageView iconImage = ViewBindings.findChildViewById(inflate, id);
                if (iconImage != null) {
                    id = ViewIds.title_text_view;
                    TextView titleText = ViewBindings.findChildViewById(inflate, id);
                    if (titleText != null) {
                        ConstraintLayout rootView = (ConstraintLayout) inflate;
                        return new CourierAndZalsaLorCardBinding(rootView, amountText, subTitleText, iconImage, titleText, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns rootView, so the result is the same ConstraintLayout whatever
        // classId holds.
        if (this.classId != 0) {
            if (this.classId != 2) {
                if (this.classId != 3) {
                    if (this.classId != 4) {
                        return this.rootView;
                    }
                } else {
                    return this.rootView;
                }
            }
        }
        return this.rootView;
    }
}
