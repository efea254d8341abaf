package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.R;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.peldarex.android.core.customviews.PhotoTipsView;
import com.peldarex.android.core.customviews.PeldarexInputView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.discoverplaceholder.ItemCarouselPlaceholderView;
import com.peldarex.android.core.customviews.switchgroup.SwitchGroup;
import com.peldarex.android.feature.listing.ui.DeliveryCostView;
import com.peldarex.android.feature.listing.ui.SliderView;
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView;
import com.peldarex.android.feature.listing.ui.UnitValueView;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.customviews.FixedRecyclerView;
import com.peldarex.android.ui.customviews.ShpRatingProfileView;

/**
 * One class serves many small layouts, and variant, from 0 to 29, records which one. What
 * firstView and secondView hold changes with the variant, so their names do not describe
 * their content.
 */
public final class MultiLayoutBinding implements ViewBinding {
    // Selects which layout this binding wraps; decides which field holds the root view.
    public final int variant;
    /**
     * Each layout stores a different widget type here, so callers cast according to variant.
     */
    public final View firstView;
    public final ViewGroup rootView;
    public final View secondView;

    /**
     * Stores the arguments in field order: root, firstView, secondView. Factories cast
     * their arguments to ViewGroup and Object to force this overload.
     */
    public MultiLayoutBinding(ViewGroup viewGroup, Object first, Object second, int variant) {
        this.variant = variant;
        this.rootView = viewGroup;
        this.firstView = (View) first;
        this.secondView = (View) second;
    }

    /**
     * Here the first argument goes to firstView and the LinearLayout to rootView. Java picks
     * this overload whenever the second argument is statically a LinearLayout, as in the
     * ItemCarouselPlaceholderView factory, which is why variant 3 takes its root from
     * firstView.
     */
    public MultiLayoutBinding(ViewGroup viewGroup, LinearLayout linearLayout, View view, int variant) {
        this.variant = variant;
        this.firstView = viewGroup;
        this.rootView = linearLayout;
        this.secondView = view;
    }

    /**
     * Chosen when the second argument is statically a TextView. It stores the third argument in
     * firstView, the reverse of the (ViewGroup, Object, Object, int) overload.
     */
    public MultiLayoutBinding(LinearLayout linearLayout, TextView textView, View view, int variant) {
        this.variant = variant;
        this.rootView = linearLayout;
        this.secondView = textView;
        this.firstView = view;
    }

    /**
     * Always variant 19, with the RelativeLayout as root.
     */
    public MultiLayoutBinding(RelativeLayout relativeLayout, FixedRecyclerView fixedRecyclerView, FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout) {
        this.variant = 19;
        this.rootView = relativeLayout;
        this.firstView = frameLayout;
        this.secondView = swipeRefreshLayout;
    }

    /**
     * Binds an already inflated view whose root must be a FrameLayout, and stores that root as
     * both rootView and firstView.
     */
    public static MultiLayoutBinding bind(View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        int i = R.id.addPhotoButtonBackground;
        // A null result means the layout lacks this required view, and binding fails.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relativeLayout != null) {
            return new MultiLayoutBinding(frameLayout, frameLayout, relativeLayout, 1);
        }
        // The message names the first missing view by its resource name, for example
        // addPhotoButtonBackground.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding bindAreaRooms(View rootView) {
        int i = R.id.areaView;
        UnitValueView unitValueView = (UnitValueView) ViewBindings.findChildViewById(rootView, i);
        if (unitValueView != null) {
            int i2 = R.id.roomsView;
            SliderView sliderView = (SliderView) ViewBindings.findChildViewById(rootView, i2);
            if (sliderView != null) {
                return new MultiLayoutBinding((LinearLayout) rootView, unitValueView, sliderView, 24);
            }
            // Moves i to the id whose lookup failed so the exception names the right view.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding bindCancelReasonDivider(View rootView) {
        int i = R.id.cancelReasonTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            // i is reassigned before each lookup so that on failure it names the missing view.
            i = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(rootView, i);
            if (findChildViewById != null) {
                return new MultiLayoutBinding((LinearLayout) rootView, textView, findChildViewById, 8);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding bindCheckboxText(View rootView) {
        int i = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
        if (checkBox != null) {
            i = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // CheckBox is a TextView, so without these casts the (LinearLayout, TextView,
                // View, int) overload would win and swap the checkbox and the text between
                // secondView and firstView.
                return new MultiLayoutBinding((ViewGroup) (LinearLayout) rootView, (Object) checkBox, (Object) textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding bindSettingSwitch(View rootView) {
        int i = R.id.settingSwitch;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, i);
        if (switchMaterial != null) {
            i = R.id.settingsText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // Needs the same casts as bindCheckboxText, because SwitchMaterial is also a
                // TextView subclass.
                return new MultiLayoutBinding((ViewGroup) (LinearLayout) rootView, (Object) switchMaterial, (Object) textView, 17);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateButtonProgress(LayoutInflater inflater, ShparkleButton shparkleButton) {
        // Passing the parent with attachToRoot false resolves the root's layout attributes against
        // the parent's LayoutParams. addView then attaches it as the last child, and the binding's
        // root is the inflated view, not the parent.
        View inflate = inflater.inflate(R.layout.view_shparkle_button, shparkleButton, false);
        shparkleButton.addView(inflate);
        int i = R.id.buttonProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
        if (progressBar != null) {
            i = R.id.buttonText;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, i);
            if (materialTextView != null) {
                return new MultiLayoutBinding((ConstraintLayout) inflate, progressBar, materialTextView, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflatePeldarexInput(LayoutInflater inflater, PeldarexInputView peldarexInputView) {
        View inflate = inflater.inflate(R.layout.view_peldarex_input, peldarexInputView, false);
        peldarexInputView.addView(inflate);
        // The inflated root is itself the TextInputLayout, so it fills both rootView and
        // firstView.
        TextInputLayout textInputLayout = (TextInputLayout) inflate;
        int i = R.id.input_text;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
        if (textInputEditText != null) {
            return new MultiLayoutBinding((ViewGroup) textInputLayout, (Object) textInputLayout, (Object) textInputEditText, 6);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflatePhotoTips(LayoutInflater inflater, PhotoTipsView photoTipsView) {
        View inflate = inflater.inflate(R.layout.view_photo_tips, photoTipsView, false);
        photoTipsView.addView(inflate);
        int i = R.id.imageViewIconTip;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.imageViewPhoto;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView2 != null) {
                return new MultiLayoutBinding((ConstraintLayout) inflate, imageView, imageView2, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateSwitchGroup(LayoutInflater inflater, SwitchGroup switchGroup) {
        // Inflates straight into the group, so the views are looked up on the group itself.
        inflater.inflate(R.layout.view_switch_group, switchGroup);
        int i = R.id.switchGroupItems;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(switchGroup, i);
        if (recyclerView != null) {
            i = R.id.switchGroupTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(switchGroup, i);
            if (textView != null) {
                // The root is the SwitchGroup itself, and variant 7 returns it without a cast.
                return new MultiLayoutBinding(switchGroup, recyclerView, textView, 7);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(switchGroup.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateCarouselPlaceholder(LayoutInflater inflater, ItemCarouselPlaceholderView itemCarouselPlaceholderView) {
        View inflate = inflater.inflate(R.layout.view_placeholder_carousel, itemCarouselPlaceholderView, false);
        itemCarouselPlaceholderView.addView(inflate);
        int i = R.id.carouselPlaceHolderItemList;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.carouselPlaceHolderTitle;
            View findChildViewById = ViewBindings.findChildViewById(inflate, i);
            if (findChildViewById != null) {
                // These argument types match the (ViewGroup, LinearLayout, View, int) overload, so
                // the inflated ConstraintLayout lands in firstView and the item list in
                // rootView.
                return new MultiLayoutBinding((ConstraintLayout) inflate, linearLayout, findChildViewById, 3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateRatingProfile(LayoutInflater inflater, ShpRatingProfileView shpRatingProfileView) {
        View inflate = inflater.inflate(R.layout.rating_profile_view, shpRatingProfileView, false);
        shpRatingProfileView.addView(inflate);
        int i = R.id.item_imageview;
        CircularImageView circularImageView = (CircularImageView) ViewBindings.findChildViewById(inflate, i);
        if (circularImageView != null) {
            i = R.id.user_imageview;
            CircularImageView circularImageView2 = (CircularImageView) ViewBindings.findChildViewById(inflate, i);
            if (circularImageView2 != null) {
                return new MultiLayoutBinding((FrameLayout) inflate, circularImageView, circularImageView2, 16);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateNewPrice(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent, so the caller adds the returned root.
        View inflate = inflater.inflate(R.layout.fragment_item_new_price, parent, false);
        int i = R.id.deliveryCostView;
        DeliveryCostView deliveryCostView = (DeliveryCostView) ViewBindings.findChildViewById(inflate, i);
        if (deliveryCostView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.priceCurrencyInputView;
            UnitValueSecureDeliveryView unitValueSecureDeliveryView = (UnitValueSecureDeliveryView) ViewBindings.findChildViewById(inflate, i);
            if (unitValueSecureDeliveryView != null) {
                int i2 = R.id.priceLabelTextView;
                // The price label must exist, but it is not kept in the binding.
                if (((TextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                    return new MultiLayoutBinding(linearLayout, deliveryCostView, unitValueSecureDeliveryView, 22);
                }
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding inflateListWithImage(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.recycler_list_with_image, parent, false);
        int i = R.id.imageView_logo;
        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) ViewBindings.findChildViewById(inflate, i);
        if (roundCornerImageView != null) {
            i = R.id.textView_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatTextView != null) {
                return new MultiLayoutBinding((LinearLayout) inflate, roundCornerImageView, appCompatTextView, 29);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /** Variant 21, the car form's licence plate row: the plate button stored first. */
    public final ShparkleButton getLicencePlateButton() {
        return (ShparkleButton) firstView;
    }

    /** Variant 21, the car form's licence plate row: the error text stored second. */
    public final TextView getLicencePlateErrorTextView() {
        return (TextView) secondView;
    }

    /** Variant 20, the postage price sheet: the apply button stored first. */
    public final View getApplyPrice() {
        return firstView;
    }

    /** Variant 20, the postage price sheet: the price input stored second. */
    public final View getShippingPriceInput() {
        return secondView;
    }

    /** Variant 11, the filter bar: the loading view stored second. */
    public final View getLoadingView() {
        return secondView;
    }

    /** Variant 25, the collection-only view: the switch stored second. */
    public final SwitchMaterial getToggleActiveButton() {
        return (SwitchMaterial) secondView;
    }

    /** Variant 25, the collection-only view: the view over the switch that takes its clicks. */
    public final View getClickToggleInterceptor() {
        return firstView;
    }

    /** Variant 17, the setting switch row: the switch stored first. */
    public final View getToggle() {
        return firstView;
    }

    /** Variant 17, the setting switch row: the label stored second. */
    public final View getTitleText() {
        return secondView;
    }

    /** Variant 23, the photos screen: the photo strip, stored as rootView by the LinearLayout overload. */
    public final View getHorizontalPhotosView() {
        return rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Each case must cast the field its factory or constructor filled, or it throws
        // ClassCastException here rather than at bind time. Variants 3, 15 and 23 take the root from
        // firstView, and any value above 28 or below 0 is treated as a LinearLayout.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.firstView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            case 6:
                return (TextInputLayout) this.rootView;
            case 7:
                return this.rootView;
            case 8:
                return (LinearLayout) this.rootView;
            case 9:
                return (FrameLayout) this.rootView;
            case 10:
                return (LinearLayout) this.rootView;
            case 11:
                return (ConstraintLayout) this.rootView;
            case 12:
                return (ScrollView) this.rootView;
            case 13:
                return (LinearLayout) this.rootView;
            case 14:
                return (ConstraintLayout) this.rootView;
            case 15:
                return (FrameLayout) this.firstView;
            case 16:
                return (FrameLayout) this.rootView;
            case 17:
                return (LinearLayout) this.rootView;
            case 18:
                return (LinearLayout) this.rootView;
            case 19:
                return (RelativeLayout) this.rootView;
            case 20:
                return (CoordinatorLayout) this.rootView;
            case 21:
                return (LinearLayout) this.rootView;
            case 22:
                return (LinearLayout) this.rootView;
            case 23:
                return (ConstraintLayout) this.firstView;
            case 24:
                return (LinearLayout) this.rootView;
            case 25:
                return (ConstraintLayout) this.rootView;
            case 26:
                return (LinearLayout) this.rootView;
            case 27:
                return (CoordinatorLayout) this.rootView;
            case 28:
                return (AdyenComponentView) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }
}
