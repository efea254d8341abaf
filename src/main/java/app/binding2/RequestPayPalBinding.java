/*
 * Binds two layouts through one class: inflateRequestPayPal inflates the PayPal request layout
 * into a RequestPayPalView and builds variant 0, while bindRowView binds an already inflated row
 * and builds variant 1. Both look up each required child by id in a fixed order, throw with the
 * first absent id's resource name, and cast the root to ConstraintLayout. The two constructors
 * take similar types in different orders, so the argument types at each call pick the variant, and
 * the getters read the fields as variant 0 stores them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.dialog.viewholder.RequestPayPalView;

public final class RequestPayPalBinding implements ViewBinding {
  /**
   * 0 from the constructor called by inflateRequestPayPal, 1 from the one called by bindRowView;
   * getRoot returns rootLayout for both.
   */
  public final int variant;

  public final ConstraintLayout rootLayout;

  /**
   * Typed View because variant 0 stores the background view here and variant 1 the divider.
   */
  public final View descriptionView;

  public final ImageView imageView;

  /**
   * Variant 0 holds the fee line here, variant 1 the descriptionTextView; valueView likewise holds
   * the info line or the view found by labelView.
   */
  public final TextView labelView;

  public final TextView valueView;

  public final TextView titleView;

  /**
   * Variant 0: the top shadow; variant 1: the marginTop view. No getter returns it.
   */
  public final View marginView;

  /**
   * Called by inflateRequestPayPal; its parameter types (View, ImageView, three TextViews, View)
   * are what make that call resolve here and not to the variant 1 constructor.
   */
  public RequestPayPalBinding(ConstraintLayout rootLayout, View descriptionView,
      ImageView imageView, TextView labelView, TextView valueView, TextView titleView,
      View marginView) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.titleView = titleView;
    this.marginView = marginView;
  }

  /**
   * Called by bindRowView; a TextView second and a plain View third select this overload, so the
   * row's divider becomes descriptionView.
   */
  public RequestPayPalBinding(ConstraintLayout rootLayout, TextView labelView,
      View descriptionView, ImageView imageView, TextView valueView, View marginView,
      TextView titleView) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.valueView = valueView;
    this.marginView = marginView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  /** Variant 0, the PayPal request: the background stored as descriptionView takes the clicks. */
  public View getCtaContainer() {
    return descriptionView;
  }

  /** Variant 0, the PayPal request: the checkbox image. */
  public ImageView getCheckmark() {
    return imageView;
  }

  /** Variant 0, the PayPal request: the fee line. */
  public TextView getFeesText() {
    return labelView;
  }

  /** Variant 0, the PayPal request: the info line. */
  public TextView getInfoText() {
    return valueView;
  }

  /** Variant 0, the PayPal request: the main text. */
  public TextView getCtaText() {
    return titleView;
  }

  /**
   * Takes its ids from app.resources6.ViewIds, not the ViewIds imported for the request layout;
   * seven children are required and six are stored, the chevron only checked.
   */
  public static RequestPayPalBinding bindRowView(View rootView) {
    int id;
    missingId: {
      // The chevron is only required to exist; it is not kept in the binding.
      id = app.resources6.ViewIds.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.marginTop;
      View marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = app.resources6.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The argument order differs from the lookup order: descriptionTextView goes into labelView,
      // labelView into valueView and marginTop into marginView.
      return new RequestPayPalBinding((ConstraintLayout) rootView, descriptionTextView, divider,
          imageView, labelView, marginTop, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RequestPayPalBinding inflateRequestPayPal(LayoutInflater inflater,
      RequestPayPalView parent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent;
    // addView then attaches it, so it is already in parent when the lookups run, and still there
    // if one of them throws.
    View rootView = inflater.inflate(Layout2.request_paypal, parent, false);
    parent.addView(rootView);
    int id;
    missingId: {
      id = ViewIds.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.checkbox;
      ImageView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = ViewIds.feeLine;
      TextView feeLineView = ViewBindings.findChildViewById(rootView, id);
      if (feeLineView == null) {
        break missingId;
      }

      id = ViewIds.infoLine;
      TextView infoLineView = ViewBindings.findChildViewById(rootView, id);
      if (infoLineView == null) {
        break missingId;
      }

      id = ViewIds.mainText;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = ViewIds.topShadow;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // Resolves to the variant 0 constructor; background, checkbox, fee line, info line, main
      // text and top shadow fill the fields the getters return.
      return new RequestPayPalBinding((ConstraintLayout) rootView, backgroundView, checkboxView,
          feeLineView, infoLineView, mainTextView, topShadowView);
    }
    // id is the first of the six ids, in lookup order, with no child found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
