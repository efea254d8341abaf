/*
 * Renders one DoubleConfirmation as a two-column panel: the price, a delivery label, each party's
 * name and avatar, and each party's status icon, text and border colour, plus a progress bar and
 * up to three action buttons. bind is the single entry point. It fills the fixed parts, wires the
 * cancel, confirm and remind buttons to the listener through the $2, $3 and $4 handlers, wires the
 * other user's avatar to onAvatarClick, then runs the two status updaters and sets the buttons.
 * The status updaters read the confirmation and isCurrentUserSeller fields, which bind sets first.
 * Because RecyclerView reuses holders, every visual that one bind changes is reset or overwritten
 * by the next.
 */
package com.peldarex.elisa.dialog.viewholder;

import a.b.e.e.d.aa;
import a.b.t;
import a.b.u;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GeneratedRequestManagerFactory;
import com.bumptech.glide.Glide;
import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.android.ui.customviews.DoubleConfirmationProgressBar;
import com.peldarex.elisa.core.entity.item.DoubleConfirmation;

import java.util.concurrent.TimeUnit;

public class DoubleConfirmationViewHolder extends RecyclerView.ViewHolder {

  /**
   * The click handlers raise these callbacks: onCancel, onConfirm and onRemind come from $2, $3
   * and $4, and onAvatarClick comes from the anonymous handler in bindAvatarClick.
   */
  public interface DoubleConfirmationListener {

    void onCancel();

    void onRemind();

    void onConfirm();

    void onAvatarClick();

  }

  @BindView(R.id.dc_panel_top_container)
  ViewGroup topContainer;
  @BindView(R.id.dc_panel_price_price)
  TextView price;
  @BindView(R.id.dc_panel_price_delivery)
  TextView deliveryIncludedView;
  /**
   * bind can fill this view with green, and updateRightStatus puts back the original background
   * that the constructor saved.
   */
  @BindView(R.id.dc_panel_statusbar_right)
  View statusRight;
  @BindView(R.id.dc_panel_other_user_name)
  TextView leftUserName;
  @BindView(R.id.dc_panel_other_user_avatar)
  ImageView leftUserAvatar;
  @BindView(R.id.dc_panel_other_user_icon)
  ImageView leftUserStatusIcon;
  @BindView(R.id.dc_panel_other_user_title)
  TextView leftUserStatusText;
  @BindView(R.id.dc_panel_logged_user_name)
  TextView rightUserName;
  @BindView(R.id.dc_panel_logged_user_avatar)
  ImageView rightUserAvatar;
  @BindView(R.id.dc_panel_logged_user_icon)
  ImageView rightUserStatusIcon;
  @BindView(R.id.dc_panel_logged_user_title)
  TextView rightUserStatusText;
  /**
   * A single bind can call setStatus on this bar several times, in a fixed order: the left status
   * key, then the right key or confirmed, then chatready.
   */
  @BindView(R.id.dc_panel_progressbar)
  DoubleConfirmationProgressBar progressBar;
  @BindView(R.id.dc_panel_button_container)
  View buttonContainer;
  @BindView(R.id.dc_panel_cancel)
  View cancel;
  @BindView(R.id.dc_panel_remind)
  View remind;
  @BindView(R.id.dc_panel_confirm)
  View confirm;

  /**
   * This stays null until the first bind, and it is assigned in bind before the status updaters
   * that read it.
   */
  private DoubleConfirmation confirmation;
  /**
   * When true, the left column shows the current user and the right column the other user, and the
   * right avatar is the clickable one; when false, both are reversed.
   */
  private boolean isCurrentUserSeller;
  private Context context;
  /**
   * This is the original background of statusRight, captured once so a green fill from an earlier
   * bind can be undone.
   */
  private Drawable statusRightBackground;
  /**
   * This field is package-private so the $2, $3 and $4 handlers can read it directly; it may be
   * null, and every handler checks for that.
   */
  DoubleConfirmationListener listener;

  public DoubleConfirmationViewHolder(View itemView, DoubleConfirmationListener listener) {
    super(itemView);
    this.context = itemView.getContext();
    this.listener = listener;
    ButterKnife.bind(this, itemView);
    // This runs after ButterKnife.bind has filled statusRight, and before any bind call could
    // replace its background with green.
    this.statusRightBackground = statusRight.getBackground();
  }

  /**
   * The order of steps matters: isCurrentUserSeller is set first because bindAvatarClick reads it,
   * and confirmation is assigned before updateLeftStatus and updateRightStatus read it.
   */
  public final void bind(DoubleConfirmation confirmation) {
    this.isCurrentUserSeller = confirmation.isCurrentUserSeller();

    // A null currency is passed on as an empty string.
    String priceText =
        GeneratedRequestManagerFactory.a(confirmation.currency != null ? confirmation.currency : "",
            confirmation.getAmount(), null);
    price.setText(priceText);
    // These names and avatars are provisional, because the status updaters below replace them by
    // side. For example, when the current user is the seller, the left name becomes the You string
    // and the left avatar becomes userAvatarUrl.
    rightUserName.setText(confirmation.userName != null ? confirmation.userName : "");
    leftUserName.setText(confirmation.otherUserName != null ? confirmation.otherUserName : "");

    ((GlideRequests) Glide.with(context))
        .load(confirmation.userAvatarUrl != null ? confirmation.userAvatarUrl : "")
        .f()
        .into(rightUserAvatar);

    ((GlideRequests) Glide.with(context))
        .load(confirmation.otherUserAvatarUrl != null ? confirmation.otherUserAvatarUrl : "")
        .f()
        .into(leftUserAvatar);
    bindAvatarClick();

    // button clicks are throttled to at most one per second
    if (cancel == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 cancelClicks = new com.a.a.c.b_2(cancel);
    TimeUnit cancelUnit = TimeUnit.SECONDS;
    u cancelScheduler = a.b.h.a_2.a();
    a.b.e.b.b_2.a(cancelUnit, "unit is null");
    a.b.e.b.b_2.a(cancelScheduler, "scheduler is null");
    // Each call to bind builds a new aa for this button and hands it a new $2, which calls
    // onCancel.
    new aa<>(cancelClicks, 1L, cancelUnit, cancelScheduler).c(new DoubleConfirmationViewHolder$2(this));

    if (confirm == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 confirmClicks = new com.a.a.c.b_2(confirm);
    TimeUnit confirmUnit = TimeUnit.SECONDS;
    u confirmScheduler = a.b.h.a_2.a();
    a.b.e.b.b_2.a(confirmUnit, "unit is null");
    a.b.e.b.b_2.a(confirmScheduler, "scheduler is null");
    // The same as for cancel, with $3 calling onConfirm.
    new aa<>(confirmClicks, 1L, confirmUnit, confirmScheduler).c(new DoubleConfirmationViewHolder$3(this));

    if (remind == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 remindClicks = new com.a.a.c.b_2(remind);
    TimeUnit remindUnit = TimeUnit.SECONDS;
    u remindScheduler = a.b.h.a_2.a();
    a.b.e.b.b_2.a(remindUnit, "unit is null");
    a.b.e.b.b_2.a(remindScheduler, "scheduler is null");
    // The same as for cancel, with $4 calling onRemind.
    new aa<>(remindClicks, 1L, remindUnit, remindScheduler).c(new DoubleConfirmationViewHolder$4(this));

    this.confirmation = confirmation;
    updateLeftStatus();
    updateRightStatus();
    // For example, confirmed false, canCancel true and canConfirm false shows cancel and remind
    // and hides confirm.
    updateButtons(confirmation.confirmed, confirmation.canCancel, confirmation.canConfirm);

    // This runs after both status updates, so when chatReady is true, chatready is the last status
    // pushed to the bar.
    if (confirmation.chatReady) {
      progressBar.setStatus("chatready");
    }

    // The GONE branch matters because a reused holder may still show the label from an earlier
    // confirmation.
    if (confirmation.delivery != null) {
      deliveryIncludedView.setVisibility(View.VISIBLE);
    } else {
      deliveryIncludedView.setVisibility(View.GONE);
    }
  }

  /**
   * The clickable avatar is always the other user's: the right one when the current user is the
   * seller, the left one otherwise. Any plain click listener on the current user's avatar is
   * cleared.
   */
  private void bindAvatarClick() {
    ImageView avatarView =
        isCurrentUserSeller ? rightUserAvatar : leftUserAvatar;
    (isCurrentUserSeller ? leftUserAvatar : rightUserAvatar).setOnClickListener(null);
    if (avatarView == null) {
      throw new NullPointerException("view == null");
    } else {
      com.a.a.c.b_2 avatarClicks = new com.a.a.c.b_2(avatarView);
      TimeUnit unit = TimeUnit.SECONDS;
      u scheduler = a.b.h.a_2.a();
      a.b.e.b.b_2.a(unit, "unit is null");
      a.b.e.b.b_2.a(scheduler, "scheduler is null");
      new aa<>(avatarClicks, 1L, unit, scheduler).c(
          new t<Object>() {
            @Override
            public void a(a.b.b.c_2 d) {

            }

            @Override
            public void b_(Object object) {
              if (listener != null) {
                listener.onAvatarClick();
              }
            }

            @Override
            public void a(Throwable e) {

            }

            @Override
            public void i_() {

            }
          });
    }
  }

  /**
   * The left column shows You when the current user is the seller. The status key is chosen from
   * the role, not from isCurrentUserSeller. accepted gives a green border plus the accepted icon
   * and text, and waiting gives a grey border plus the waiting icon and text. Any other key,
   * including invalid, only sets a grey border and leaves the icon, text and bar as an earlier
   * bind left them.
   */
  private void updateLeftStatus() {
    leftUserName.setText(
        isCurrentUserSeller ? context.getString(R.string.You) : confirmation.otherUserName != null ? confirmation.otherUserName : "");
    String status = getLeftStatus();
    if (status.equals("accepted")) {
      setLeftAvatarBorder(R.color.peldarex_green);
      showLeftAccepted(status);
    } else if (status.equals("waiting")) {
      setLeftAvatarBorder(R.color.grey_separator_1);
      showLeftWaiting(status);
    } else {
      setLeftAvatarBorder(R.color.grey_separator_1);
    }
  }

  private void updateRightStatus() {
    // The saved background is restored first, so a green fill that showRightConfirmed set in an
    // earlier bind does not stay on an unconfirmed item.
    statusRight.setBackground(statusRightBackground);
    rightUserName.setText(
        isCurrentUserSeller ? confirmation.otherUserName != null ? confirmation.otherUserName : "" : context.getString(R.string.You));
    String status = getRightStatus();
    if (status.equals("accepted")) {
      setRightAvatarBorder(R.color.peldarex_green);
      showRightAccepted(status);
    } else if (status.equals("waiting")) {
      setRightAvatarBorder(R.color.grey_separator_1);
      showRightWaiting(status);
    } else {
      setRightAvatarBorder(R.color.grey_separator_1);
    }
  }

  /**
   * This reloads the left avatar with the given border colour, using the same side rule as the
   * name: the current user's URL when seller, the other user's otherwise, with a null URL passed
   * as an empty string.
   */
  private void setLeftAvatarBorder(@ColorRes int borderColor) {
    ((GlideRequests) Glide.with(context))
        .load(  isCurrentUserSeller ? confirmation.userAvatarUrl != null ? confirmation.userAvatarUrl : "" : confirmation.otherUserAvatarUrl != null ? confirmation.otherUserAvatarUrl : "")
        .a(R.drawable.default_avatar)
        .a(context, borderColor, R.dimen.doubleconfirmation_image_border_width)
        .into(leftUserAvatar);
  }

  /**
   * This mirrors setLeftAvatarBorder: the right avatar gets the current user's URL when they are
   * not the seller, and the other user's URL otherwise.
   */
  private void setRightAvatarBorder(@ColorRes int borderColor) {
    ((GlideRequests) Glide.with(context))
        .load(!isCurrentUserSeller ? confirmation.userAvatarUrl != null ? confirmation.userAvatarUrl : "" : confirmation.otherUserAvatarUrl != null ? confirmation.otherUserAvatarUrl : "")
        .a(R.drawable.default_avatar)
        .a(context, borderColor, R.dimen.doubleconfirmation_image_border_width)
        .into(rightUserAvatar);
  }

  private void showLeftAccepted(String key) {
    ((GlideRequests) Glide.with(context))
        .load(Integer.valueOf(R.drawable.activity_ao_icon))
        .f()
        .into(leftUserStatusIcon);
    leftUserStatusText.setTextColor(ContextCompat.getColor(context, android.R.color.black));

    // The text uses the you variant when the left column is the current user, which happens when
    // they are the seller.
    leftUserStatusText.setText(isCurrentUserSeller ? R.string.dc_accepted_you : R.string.dc_accepted_other);
    progressBar.setStatus(key);
  }

  /**
   * The icon and the black text colour are applied before the confirmed check, so the confirmed
   * state keeps them.
   */
  private void showRightAccepted(String key) {
    ((GlideRequests) Glide.with(context))
        .load(Integer.valueOf(R.drawable.activity_ao_icon))
        .f()
        .into(rightUserStatusIcon);
    rightUserStatusText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
    // once confirmed, the confirmed state is shown instead
    if (confirmation.confirmed) {
      showRightConfirmed();
      return;
    }
    rightUserStatusText.setText(!isCurrentUserSeller ? R.string.dc_accepted_you : R.string.dc_accepted_other);

    progressBar.setStatus(key);
  }

  /**
   * This fills statusRight with green; the next updateRightStatus restores the saved background
   * before deciding anything.
   */
  private void showRightConfirmed() {
    rightUserStatusText.setText(!isCurrentUserSeller ? R.string.dc_confirmed_you : R.string.dc_confirmed_other);
    progressBar.setStatus("confirmed");
    statusRight.setBackgroundResource(R.color.peldarex_green);
  }

  private void showLeftWaiting(String key) {
    ((GlideRequests) Glide.with(context))
        .load(Integer.valueOf(R.drawable.activity_waiting_icon))
        .f()
        .into(leftUserStatusIcon);
    // Waiting text uses the grey separator colour, while accepted text is black.
    leftUserStatusText.setTextColor(ContextCompat.getColor(context, R.color.grey_separator_1));
    leftUserStatusText.setText(isCurrentUserSeller ? R.string.dc_confirmation_waiting_you : R.string.dc_confirmation_waiting_other);
    progressBar.setStatus(key);
  }

  private void showRightWaiting(String key) {
    ((GlideRequests) Glide.with(context))
        .load(Integer.valueOf(R.drawable.activity_waiting_icon))
        .f()
        .into(rightUserStatusIcon);
    rightUserStatusText.setTextColor(ContextCompat.getColor(context, R.color.grey_separator_1));
    // The text uses the you variant when the right column is the current user, which happens when
    // they are not the seller.
    rightUserStatusText.setText(!isCurrentUserSeller ? R.string.dc_confirmation_waiting_you : R.string.dc_confirmation_waiting_other);
    progressBar.setStatus(key);
  }

  /**
   * A role of seller yields sellerStatus and a role of buyer yields buyerStatus. A null status, or
   * any other role including null, yields invalid. For example, role buyer with a null buyerStatus
   * gives invalid here, and with a sellerStatus of accepted the right column shows accepted.
   */
  private String getLeftStatus() {
    if ("seller".equals(confirmation.role)) {
      return confirmation.sellerStatus == null ? "invalid" : confirmation.sellerStatus;
    } else if ("buyer".equals(confirmation.role)) {
      return confirmation.buyerStatus == null ? "invalid" : confirmation.buyerStatus;
    }
    return "invalid";
  }

  /**
   * This is the mirror of getLeftStatus: a role of seller reads buyerStatus and a role of buyer
   * reads sellerStatus, with the same invalid fallback.
   */
  private String getRightStatus() {
    if ("seller".equals(confirmation.role)) {
      return confirmation.buyerStatus == null ? "invalid" : confirmation.buyerStatus;
    } else if ("buyer".equals(confirmation.role)) {
      return confirmation.sellerStatus == null ? "invalid" : confirmation.sellerStatus;
    }
    return "invalid";
  }

  /**
   * Confirm and remind never show together: confirm appears when showRemindConfirm is true and
   * remind appears otherwise, while cancel follows showCancel on its own. For example, showCancel
   * false and showRemindConfirm true shows only confirm, and isConfirmed true hides the whole row
   * whatever the flags are.
   */
  private void updateButtons(boolean isConfirmed, boolean showCancel, boolean showRemindConfirm) {

    if (isConfirmed || (!showCancel && !showRemindConfirm)) {
      // If confirmed or neither individual button should be visible, hide the button container
      buttonContainer.setVisibility(View.GONE);
    } else {
      buttonContainer.setVisibility(View.VISIBLE);
      cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
      confirm.setVisibility(showRemindConfirm ? View.VISIBLE : View.GONE);
      remind.setVisibility(showRemindConfirm ? View.GONE : View.VISIBLE);
    }
  }
}
