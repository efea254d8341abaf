/*
 * Gives typed access to the listing form's views. inflate builds the layout from its resource and
 * hands the root to bind. bind finds each required child by id and throws a NullPointerException
 * naming the first id not found. It also wraps the two included sub-layouts in their own bindings,
 * and only then casts the root and builds the object. Every field is final and set once in the
 * private constructor, so an instance exists only when all lookups have succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding3.MultiLayoutBinding;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.DeliveryOptionsView;
import com.peldarex.android.core.customviews.StateTextView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.ui.CollectionOnlyView;
import com.peldarex.android.feature.listing.ui.DescriptionView;
import com.peldarex.android.feature.listing.ui.TitleView;
import com.peldarex.android.feature.listing.ui.itemdetails.ItemDetailsView;
import com.peldarex.elisa.listing.ui.TitleDescriptionView;

/**
 * View binding of listing.xml: the older listing form (title, description, category, condition, item details, housing,
 * location, delivery options) with its shadows, loading overlay and buttons.
 */
public final class ListingBinding implements ViewBinding {

    /**
     * bind casts the view it is given to LinearLayout, so binding a layout with any other root
     * type throws ClassCastException.
     */
    public final LinearLayout rootView;

    public final FrameLayout carPropertiesHolder;

    /**
     * Typed only as View, so a widget of any class carrying this id satisfies the lookup. The same
     * holds for the other shadow fields.
     */
    public final View categoryBottomShadow;

    public final CollectionOnlyView categoryOptionsView;

    public final MaterialCardView deliveryOptionsCard;

    public final DeliveryOptionsView deliveryOptionsView;

    public final DescriptionView descriptionInputView;

    public final View fragmentContainerBottomShadow;

    public final StateTextView itemConditionView;

    public final ItemDetailsView itemPropertiesView;

    /**
     * Not a view but a nested binding for the housing section. MultiLayoutBinding.bindAreaRooms
     * builds it from the root of the included layout.
     */
    public final MultiLayoutBinding listingHousingHolder;

    public final View locationBottomShadow;

    public final View locationTopShadow;

    /**
     * Nested binding of the included location layout; the only view it exposes is that layout's
     * ConstraintLayout root.
     */
    public final LayoutLocationUpdateBinding locationUpdateHolder;

    public final FrameLayout overlayView;

    public final ShparkleButton saveButton;

    public final NestedScrollView scrollView;

    public final StateTextView selectCategoryView;

    public final TextView sellButton;

    public final ShparkleButton submitButton;

    public final TitleDescriptionView titleDescriptionView;

    public final TitleView titleInputView;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ListingBinding(LinearLayout rootView, FrameLayout carPropertiesHolder, View categoryBottomShadow, CollectionOnlyView categoryOptionsView, MaterialCardView deliveryOptionsCard, DeliveryOptionsView deliveryOptionsView, DescriptionView descriptionInputView, View fragmentContainerBottomShadow, StateTextView itemConditionView, ItemDetailsView itemPropertiesView, MultiLayoutBinding listingHousingHolder, View locationBottomShadow, View locationTopShadow, LayoutLocationUpdateBinding locationUpdateHolder, FrameLayout overlayView, ShparkleButton saveButton, NestedScrollView scrollView, StateTextView selectCategoryView, TextView sellButton, ShparkleButton submitButton, TitleDescriptionView titleDescriptionView, TitleView titleInputView) {
        this.rootView = rootView;
        this.carPropertiesHolder = carPropertiesHolder;
        this.categoryBottomShadow = categoryBottomShadow;
        this.categoryOptionsView = categoryOptionsView;
        this.deliveryOptionsCard = deliveryOptionsCard;
        this.deliveryOptionsView = deliveryOptionsView;
        this.descriptionInputView = descriptionInputView;
        this.fragmentContainerBottomShadow = fragmentContainerBottomShadow;
        this.itemConditionView = itemConditionView;
        this.itemPropertiesView = itemPropertiesView;
        this.listingHousingHolder = listingHousingHolder;
        this.locationBottomShadow = locationBottomShadow;
        this.locationTopShadow = locationTopShadow;
        this.locationUpdateHolder = locationUpdateHolder;
        this.overlayView = overlayView;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.selectCategoryView = selectCategoryView;
        this.sellButton = sellButton;
        this.submitButton = submitButton;
        this.titleDescriptionView = titleDescriptionView;
        this.titleInputView = titleInputView;
    }

    /**
     * Narrows the interface's View return type to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with a null parent. The inflater then drops the root's layout attributes,
     * and the root is not added to any parent.
     */
    public static ListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the root by hand. That way the value bound is the
     * layout's own root, not the parent that LayoutInflater returns when it attaches. Passing the
     * parent still lets the root's layout attributes take effect. If attachToParent is true and
     * parent is null, addView throws NullPointerException.
     */
    public static ListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of id name and stop at the first miss, before the root is
     * cast. A missing child is therefore reported even when the root type is also wrong. Example:
     * if saveButton and sellButton are both absent, the message ends in saveButton's resource
     * name, since saveButton is looked up first.
     */
    public static ListingBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.carPropertiesHolder;
        // findChildViewById returns null instead of throwing when nothing matches; the check that
        // follows turns that null into the exception.
        FrameLayout carPropertiesHolder = ViewBindings.findChildViewById(rootView, id);
        if (carPropertiesHolder == null) {
            // getResourceName gives the full package:id/name form, so the message pins down the
            // exact id, for example ending in id/carPropertiesHolder.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.categoryBottomShadow;
        View categoryBottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (categoryBottomShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.categoryOptionsView;
        CollectionOnlyView categoryOptionsView = ViewBindings.findChildViewById(rootView, id);
        if (categoryOptionsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryOptionsCard;
        MaterialCardView deliveryOptionsCard = ViewBindings.findChildViewById(rootView, id);
        if (deliveryOptionsCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryOptionsView;
        DeliveryOptionsView deliveryOptionsView = ViewBindings.findChildViewById(rootView, id);
        if (deliveryOptionsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descriptionInputView;
        DescriptionView descriptionInputView = ViewBindings.findChildViewById(rootView, id);
        if (descriptionInputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fragmentContainerBottomShadow;
        View fragmentContainerBottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerBottomShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.itemConditionView;
        StateTextView itemConditionView = ViewBindings.findChildViewById(rootView, id);
        if (itemConditionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.itemPropertiesView;
        ItemDetailsView itemPropertiesView = ViewBindings.findChildViewById(rootView, id);
        if (itemPropertiesView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.listingHousingHolder;
        // Only the included layout's root is found here. MultiLayoutBinding.bindAreaRooms binds
        // the views inside it, and its result, not the raw view, goes into the form's binding.
        View listingHousingHolderRoot = ViewBindings.findChildViewById(rootView, id);
        if (listingHousingHolderRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        MultiLayoutBinding listingHousingHolder = MultiLayoutBinding.bindAreaRooms(listingHousingHolderRoot);
        id = R.id.locationBottomShadow;
        View locationBottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (locationBottomShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.locationTopShadow;
        View locationTopShadow = ViewBindings.findChildViewById(rootView, id);
        if (locationTopShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.locationUpdateHolder;
        View locationUpdateHolderRoot = ViewBindings.findChildViewById(rootView, id);
        if (locationUpdateHolderRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // LayoutLocationUpdateBinding.bind casts this root to ConstraintLayout. If the included
        // layout changes its root type, binding the whole form fails with ClassCastException.
        LayoutLocationUpdateBinding locationUpdateHolder = LayoutLocationUpdateBinding.bind(locationUpdateHolderRoot);
        id = R.id.overlayView;
        FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.saveButton;
        ShparkleButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selectCategoryView;
        StateTextView selectCategoryView = ViewBindings.findChildViewById(rootView, id);
        if (selectCategoryView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sellButton;
        TextView sellButton = ViewBindings.findChildViewById(rootView, id);
        if (sellButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleDescriptionView;
        TitleDescriptionView titleDescriptionView = ViewBindings.findChildViewById(rootView, id);
        if (titleDescriptionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleInputView;
        TitleView titleInputView = ViewBindings.findChildViewById(rootView, id);
        if (titleInputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Argument order follows the lookup order and the constructor's parameter list. Many
        // parameters share View, FrameLayout, StateTextView or ShparkleButton, so a swap would
        // compile and wire the wrong view.
        return new ListingBinding((LinearLayout) rootView, carPropertiesHolder, categoryBottomShadow, categoryOptionsView, deliveryOptionsCard, deliveryOptionsView, descriptionInputView, fragmentContainerBottomShadow, itemConditionView, itemPropertiesView, listingHousingHolder, locationBottomShadow, locationTopShadow, locationUpdateHolder, overlayView, saveButton, scrollView, selectCategoryView, sellButton, submitButton, titleDescriptionView, titleInputView);
    }
}
