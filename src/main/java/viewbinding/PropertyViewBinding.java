/*
 * Binds a property row showing a hint, a value, an error text and a divider. Three factories each
 * inflate a layout into the given custom view: delivery options, country selection or plain
 * property. Each looks up the row's children in a fixed order, then builds the binding or throws
 * with the resource name of the first view not found. Each factory uses its own layout and id set
 * and stores its own variant: 0 for delivery options, 2 for country selection and 1 for the plain
 * property view.
 */
package viewbinding;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.core.customviews.DeliveryOptionsView;
import com.peldarex.elisa.address.CountrySelectionView;
import com.peldarex.android.feature.listing.ui.PropertyView;


import app.resources6.LayoutRes;

public final class PropertyViewBinding implements ViewBinding {
    /**
     * Identifies which factory built the binding; getRoot returns root for every value.
     */
    public final int variant;
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView errorText;
    /**
     * In bindDeliveryOptions this holds the deliveryOptionsViewText view; the other two factories
     * store their propertyHint view here.
     */
    @NonNull
    public final TextView hintText;
    /**
     * Holds deliveryOptionsViewTitle for variant 0 and propertyText for the other two variants.
     */
    @NonNull
    public final TextView valueText;

    public PropertyViewBinding(@NonNull ViewGroup rootView, @NonNull View divider,
                               @NonNull TextView errorText, @NonNull TextView hintText,
                               @NonNull TextView valueText, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.divider = divider;
        this.errorText = errorText;
        this.hintText = hintText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // All branches return the same root.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }

    @NonNull
    public static PropertyViewBinding bindDeliveryOptions(@NonNull LayoutInflater inflater,
                                                          @NonNull DeliveryOptionsView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // The two-argument inflate attaches the layout to root, so the lookups run against
            // root.
            inflater.inflate(LayoutIds.view_delivery_options, root);
            // The chevron and icon images must exist but are not stored in the binding.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewChevron);
            if (imageView != null) {
                View view = ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewDivider);
                if (view != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewError);
                    if (textView != null) {
                        ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewIcon);
                        if (imageView1 != null) {
                            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewText);
                            if (hintText != null) {
                                TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.deliveryOptionsViewTitle);
                                if (textView1 != null) {
                                    return new PropertyViewBinding(root, view, textView, hintText, textView1, 0);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a null lookup, with id holding that view. For example, it names
        // deliveryOptionsViewError when the divider is found but the error text is not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PropertyViewBinding bindCountrySelection(@NonNull LayoutInflater inflater,
                                                           @NonNull CountrySelectionView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // The layout comes from app.resources while the ids come from app.resources8, so the
            // inflated layout must contain all four of those ids.
            inflater.inflate(app.resources.LayoutIds.view_country_selection, root);
            View view = ViewBindings.findChildViewById(root, id = app.resources8.ViewIds.propertyDivider);
            if (view != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(root, id = app.resources8.ViewIds.propertyError);
                if (textView != null) {
                    TextView hintText = (TextView) ViewBindings.findChildViewById(root, id = app.resources8.ViewIds.propertyHint);
                    if (hintText != null) {
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = app.resources8.ViewIds.propertyText);
                        if (textView1 != null) {
                            // Variant 2 marks the country selection row.
                            return new PropertyViewBinding(root, view, textView, hintText, textView1, 2);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PropertyViewBinding bindProperty(@NonNull LayoutInflater inflater,
                                                   @NonNull PropertyView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Same chain as bindCountrySelection with resources6 ids; it differs only in layout,
            // id set and variant 1.
            inflater.inflate(LayoutRes.property_view, root);
            View view = ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.propertyDivider);
            if (view != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.propertyError);
                if (textView != null) {
                    TextView hintText = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.propertyHint);
                    if (hintText != null) {
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.propertyText);
                        if (textView1 != null) {
                            return new PropertyViewBinding(root, view, textView, hintText, textView1, 1);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
