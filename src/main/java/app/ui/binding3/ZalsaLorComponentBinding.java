/*
 * Inflates one of two ConstraintLayout layouts, each with an arrow image, a title and a value
 * text, inside a parent custom view, and binds their children. Each factory inflates with
 * attachToRoot false, adds the result to the parent, then looks up three children by ID in a fixed
 * order, throwing NullPointerException for the first one absent. inflateHeader sets variant 1 and
 * inflateSelectData variant 0, but getRoot returns rootView either way.
 */
package app.ui.binding3;

import app.resources10.ViewIds;
import app.resources3.LayoutIds;

import app.resources10.Layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.core.customviews.ZalsaLorComponentHeader;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData;

public final class ZalsaLorComponentBinding implements ViewBinding {
    // Selects which of the two layouts this binding wraps.
    public final int variant;
    /**
     * Both factories cast the inflated view to ConstraintLayout, which throws ClassCastException
     * if the layout's root is another type.
     */
    public final ConstraintLayout rootView;
    public final ImageView arrowImage;
    public final TextView titleText;
    public final TextView valueText;

    public ZalsaLorComponentBinding(ConstraintLayout rootView, ImageView arrowImageView, TextView titleTextView, TextView valueTextView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.arrowImage = arrowImageView;
        this.titleText = titleTextView;
        this.valueText = valueTextView;
    }

    /**
     * Passing parent with attachToRoot false gives the root layout params from the parent and
     * makes inflate return the inflated root, not the parent, so the ConstraintLayout cast holds.
     * addView then attaches it before any lookup, so after a failed lookup the view stays attached
     * to parent.
     */
    public static ZalsaLorComponentBinding inflateHeader(LayoutInflater inflater, ZalsaLorComponentHeader parent) {
        View inflate = inflater.inflate(LayoutIds.royal_mail_component_header, parent, false);
        parent.addView(inflate);
        // id is overwritten before each lookup so the exception names the ID that failed; if the
        // title is absent, id holds weight_component_title when the throw runs.
        int id = ViewIds.arrow_image_view;
        ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
        if (arrowImageView != null) {
            id = ViewIds.weight_component_title;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (titleTextView != null) {
                id = ViewIds.weight_component_value;
                TextView valueTextView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (valueTextView != null) {
                    return new ZalsaLorComponentBinding((ConstraintLayout) inflate, arrowImageView, titleTextView, valueTextView, 1);
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static ZalsaLorComponentBinding inflateSelectData(LayoutInflater inflater, ZalsaLorComponentSelectData parent) {
        // Shares arrow_image_view with inflateHeader but looks up title_text_view and
        // value_text_view instead of the weight_component IDs.
        View inflate = inflater.inflate(Layout2.royal_mail_component_select_data, parent, false);
        parent.addView(inflate);
        int id = ViewIds.arrow_image_view;
        ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
        if (arrowImageView != null) {
            id = ViewIds.title_text_view;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (titleTextView != null) {
                id = ViewIds.value_text_view;
                TextView valueTextView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (valueTextView != null) {
                    return new ZalsaLorComponentBinding((ConstraintLayout) inflate, arrowImageView, titleTextView, valueTextView, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
