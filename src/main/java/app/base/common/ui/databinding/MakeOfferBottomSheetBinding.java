/*
 * Inflates the make-offer bottom sheet layout and binds its seventeen child views to final fields,
 * with the coordinator layout as root. Both inflate overloads end in bind, which looks each view
 * up by id in a fixed order and stops at the first absent one, so a binding that bind returns has
 * every field non-null. The constructor itself checks nothing; only bind gives that guarantee.
 */
package app.base.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding for layout make_offer_bottom_sheet.
 */
public final class MakeOfferBottomSheetBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; a layout whose root is another type
     * fails that cast in bind.
     */
    public final CoordinatorLayout rootView;
    public final TextView cancelButton;
    public final TextView collectButton;
    public final LinearLayout ctaButtonsContainer;
    public final TextInputLayout deliveryInputLayout;
    public final TextInputEditText offerEditText;
    public final BottomSheetDragHandleView dragHandle;
    public final ImageView firstReasonIcon;
    public final TextView firstReasonTextView;
    public final TextView makeOfferTitle;
    public final TextView offerPriceFeedback;
    public final LinearLayout offerTypeContainer;
    public final TextView postageButton;
    public final TextInputLayout priceInputLayout;
    public final TextInputEditText postagePriceEditText;
    public final ImageView secondReasonIcon;
    public final TextView secondReasonTextView;
    /**
     * Typed only as View, yet bind requires it just like the others.
     */
    public final View handel;

    /**
     * Takes the views in the same order as the fields and as bind's lookups, and stores them
     * unchecked.
     */
    public MakeOfferBottomSheetBinding(CoordinatorLayout rootView, TextView cancelButton, TextView collectButton, LinearLayout ctaButtonsContainer, TextInputLayout deliveryInputLayout, TextInputEditText offerEditText, BottomSheetDragHandleView dragHandle, ImageView firstReasonIcon, TextView firstReasonTextView, TextView makeOfferTitle, TextView offerPriceFeedback, LinearLayout offerTypeContainer, TextView postageButton, TextInputLayout priceInputLayout, TextInputEditText postagePriceEditText, ImageView secondReasonIcon, TextView secondReasonTextView, View handel) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.collectButton = collectButton;
        this.ctaButtonsContainer = ctaButtonsContainer;
        this.deliveryInputLayout = deliveryInputLayout;
        this.offerEditText = offerEditText;
        this.dragHandle = dragHandle;
        this.firstReasonIcon = firstReasonIcon;
        this.firstReasonTextView = firstReasonTextView;
        this.makeOfferTitle = makeOfferTitle;
        this.offerPriceFeedback = offerPriceFeedback;
        this.offerTypeContainer = offerTypeContainer;
        this.postageButton = postageButton;
        this.priceInputLayout = priceInputLayout;
        this.postagePriceEditText = postagePriceEditText;
        this.secondReasonIcon = secondReasonIcon;
        this.secondReasonTextView = secondReasonTextView;
        this.handel = handel;
    }

    /**
     * Returns the same root instance given to the constructor on every call.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is built without a parent, so its own XML
     * layout params are not applied against one, and nothing is attached.
     */
    public static MakeOfferBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MakeOfferBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the inflater returns the layout's own
        // root rather than the parent; it is added by hand below. With attachToParent true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.make_offer_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a view is missing the exception comes with the root
        // already added to parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that the layout lacks. */
    public static MakeOfferBottomSheetBinding bind(View rootView) {
        // findChildViewById searches rootView's descendants for the id; getResourceName turns the
        // id into its package:type/name form for the error text.
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        // Each block repeats look up, check, throw; adding a view means adding a field, a
        // constructor parameter, a block here and an argument to the final call, all at the same
        // position.
        TextView collectButton = ViewBindings.findChildViewById(rootView, R.id.collectButton);
        if (collectButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collectButton));
        }
        LinearLayout ctaButtonsContainer = ViewBindings.findChildViewById(rootView, R.id.ctaButtonsContainer);
        if (ctaButtonsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctaButtonsContainer));
        }
        TextInputLayout deliveryInputLayout = ViewBindings.findChildViewById(rootView, R.id.deliveryInputLayout);
        if (deliveryInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deliveryInputLayout));
        }
        // Each lookup is cast to the type of its local, so a view with the right id but another
        // class fails with ClassCastException here rather than with the missing-view error.
        TextInputEditText offerEditText = ViewBindings.findChildViewById(rootView, R.id.offerEditText);
        if (offerEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.offerEditText));
        }
        BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, R.id.dragHandle);
        if (dragHandle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dragHandle));
        }
        ImageView firstReasonIcon = ViewBindings.findChildViewById(rootView, R.id.firstReasonIcon);
        if (firstReasonIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstReasonIcon));
        }
        TextView firstReasonTextView = ViewBindings.findChildViewById(rootView, R.id.firstReasonTextView);
        if (firstReasonTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstReasonTextView));
        }
        TextView makeOfferTitle = ViewBindings.findChildViewById(rootView, R.id.makeOfferTitle);
        if (makeOfferTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.makeOfferTitle));
        }
        TextView offerPriceFeedback = ViewBindings.findChildViewById(rootView, R.id.offerPriceFeedback);
        if (offerPriceFeedback == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.offerPriceFeedback));
        }
        LinearLayout offerTypeContainer = ViewBindings.findChildViewById(rootView, R.id.offerTypeContainer);
        if (offerTypeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.offerTypeContainer));
        }
        TextView postageButton = ViewBindings.findChildViewById(rootView, R.id.postageButton);
        if (postageButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.postageButton));
        }
        TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, R.id.priceInputLayout);
        if (priceInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceInputLayout));
        }
        TextInputEditText postagePriceEditText = ViewBindings.findChildViewById(rootView, R.id.postagePriceEditText);
        if (postagePriceEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.postagePriceEditText));
        }
        ImageView secondReasonIcon = ViewBindings.findChildViewById(rootView, R.id.secondReasonIcon);
        if (secondReasonIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondReasonIcon));
        }
        TextView secondReasonTextView = ViewBindings.findChildViewById(rootView, R.id.secondReasonTextView);
        if (secondReasonTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondReasonTextView));
        }
        // Looked up last; any view class with this id passes.
        View handel = ViewBindings.findChildViewById(rootView, R.id.handel);
        if (handel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.handel));
        }
        // Reached only after all seventeen checks, so every argument is non-null; the cast of
        // rootView to CoordinatorLayout can still throw ClassCastException.
        return new MakeOfferBottomSheetBinding((CoordinatorLayout) rootView, cancelButton, collectButton, ctaButtonsContainer, deliveryInputLayout, offerEditText, dragHandle, firstReasonIcon, firstReasonTextView, makeOfferTitle, offerPriceFeedback, offerTypeContainer, postageButton, priceInputLayout, postagePriceEditText, secondReasonIcon, secondReasonTextView, handel);
    }
}
