/*
 * Binds ConfirmedOfferViewHolder's avatar, text, date and holder fields to layout views and routes
 * avatar clicks to onAvatarClick. The avatar view is looked up once, cast to ImageView and kept in
 * avatarView, so unbind can detach its listener. unbind clears target first, so a repeat call
 * throws IllegalStateException.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ConfirmedOfferViewHolder_ViewBinding implements Unbinder {
  private ConfirmedOfferViewHolder target;

  private View avatarView;

  @UiThread
  public ConfirmedOfferViewHolder_ViewBinding(final ConfirmedOfferViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.activity_detail_list_item_avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // After one click, further clicks are dropped until the main thread re-enables the listener,
    // so onAvatarClick runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_detail_text, "field 'activityText'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.activity_detail_date, "field 'dateTime'", TextView.class);
    target.activityDetailHolder = Utils.findRequiredViewAsType(source, R.id.activity_detail_comment_holder, "field 'activityDetailHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.activityText = null;
    target.dateTime = null;
    target.activityDetailHolder = null;

    // Removing the listener drops the view's path to the anonymous listener, which still holds the
    // old target.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
