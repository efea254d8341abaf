/*
 * Connects the holder's fields to views found by id inside the source view, and reads the avatar
 * size dimension; ButterKnife.bind in the holder's constructor creates this binding. Each
 * findRequiredView call throws if the id is missing, and the AsType form also checks the view's
 * class, so a layout lacking one of these ids fails during construction. unbind clears the view
 * fields once and throws if it is called again.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class CounterOfferOrAcceptViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null on unbind so that a second unbind can be detected.
   */
  private CounterOfferOrAcceptViewHolder target;

  /**
   * Views are looked up here, so construction belongs on the main thread.
   */
  @UiThread
  public CounterOfferOrAcceptViewHolder_ViewBinding(
      CounterOfferOrAcceptViewHolder target, View source) {
    this.target = target;

    // disableOverlay, counterOfferButton, acceptOfferButton, dialogButtonHolder and priceContainer
    // use the untyped lookup because the holder declares them as plain View.
    target.disableOverlay = Utils.findRequiredView(
        source,
        R.id.disableOverlay,
        "field 'disableOverlay'");
    // The third argument names the field in the error message when the id is missing or the view
    // has another type.
    target.profileImg = Utils.findRequiredViewAsType(
        source,
        R.id.item_dialog_form_profile_image,
        "field 'profileImg'",
        ImageView.class);
    target.latestOffer = Utils.findRequiredViewAsType(
        source,
        R.id.detail_item_activity_latest_text_price,
        "field 'latestOffer'",
        TextView.class);
    target.deliveryPriceText = Utils.findRequiredViewAsType(
        source,
        R.id.detail_item_activity_latest_delivery_price,
        "field 'deliveryPriceText'",
        TextView.class);
    target.latestOfferActivity = Utils.findRequiredViewAsType(
        source,
        R.id.detail_item_activity_latest_text,
        "field 'latestOfferActivity'",
        TextView.class);
    target.counterOfferButton = Utils.findRequiredView(
        source,
        R.id.detail_item_button_activity_counteroffer,
        "field 'counterOfferButton'");
    target.acceptOfferButton = Utils.findRequiredView(
        source,
        R.id.detail_item_button_activity_accept,
        "field 'acceptOfferButton'");
    target.activityAcceptHolder = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_view_holder,
        "field 'activityAcceptHolder'",
        ConstraintLayout.class);
    target.ownProfileImg = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_message_avatar_image,
        "field 'ownProfileImg'",
        ImageView.class);
    target.acceptMessageEditText = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_message_edit_text,
        "field 'acceptMessageEditText'",
        EditText.class);
    target.finalAcceptOfferButton = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_button_accept,
        "field 'finalAcceptOfferButton'",
        Button.class);
    target.acceptOfferBackButton = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_button_back,
        "field 'acceptOfferBackButton'",
        Button.class);
    target.dialogButtonHolder = Utils.findRequiredView(
        source,
        R.id.detail_item_dialog_button_holder,
        "field 'dialogButtonHolder'");
    target.legalMessageTextView = Utils.findRequiredViewAsType(
        source,
        R.id.activity_accept_legal_message,
        "field 'legalMessageTextView'",
        TextView.class);
    target.priceContainer = Utils.findRequiredView(
        source,
        R.id.item_dialog_form_price_container,
        "field 'priceContainer'");
    // Not a view: the dimension is converted to whole pixels by getDimensionPixelSize. It is set
    // once and is not reset by unbind.
    target.userAvatarSize = source.getContext()
        .getResources()
        .getDimensionPixelSize(R.dimen.detail_item_share_imageviews_width);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling the views, so the binding drops
    // its reference; a repeat call finds null and throws.
    CounterOfferOrAcceptViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the holder's view fields are null, and calling bindOffer on the
    // unbound holder would throw a NullPointerException.
    target.disableOverlay = null;
    target.profileImg = null;
    target.latestOffer = null;
    target.deliveryPriceText = null;
    target.latestOfferActivity = null;
    target.counterOfferButton = null;
    target.acceptOfferButton = null;
    target.activityAcceptHolder = null;
    target.ownProfileImg = null;
    target.acceptMessageEditText = null;
    target.finalAcceptOfferButton = null;
    target.acceptOfferBackButton = null;
    target.dialogButtonHolder = null;
    target.legalMessageTextView = null;
    target.priceContainer = null;
  }
}
