/*
 * Binds AcceptedOfferViewHolder's avatar, text, date, comment and holder fields to their layout
 * views and sends avatar clicks to onAvatarClick. The avatar view is found once, cast to ImageView
 * and kept in avatarView. unbind can then remove its click listener after nulling every bound
 * field. Each lookup fails with the quoted description when the view is missing or not of the
 * expected type.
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

public class AcceptedOfferViewHolder_ViewBinding implements Unbinder {

  private AcceptedOfferViewHolder target;

  private View avatarView;

  @UiThread
  public AcceptedOfferViewHolder_ViewBinding(final AcceptedOfferViewHolder target, View source) {
    this.target = target;

    View view;

    view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "field 'avatar' and method 'onAvatarClick'");
    // castView reuses the view already found rather than looking it up again, so the same object
    // serves as both field and click target.
    target.avatar = Utils.castView(view, R.id.activity_detail_list_item_avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAvatarClick();
      }
    });

    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_detail_text, "field 'activityText'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.activity_detail_date, "field 'dateTime'", TextView.class);
    target.activityComment = Utils.findRequiredViewAsType(source, R.id.activity_detail_comment, "field 'activityComment'", TextView.class);
    target.activityDetailHolder = Utils.findRequiredViewAsType(source, R.id.activity_detail_comment_holder, "field 'activityDetailHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptedOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.avatar = null;
    target.activityText = null;
    target.dateTime = null;
    target.activityComment = null;
    target.activityDetailHolder = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }


}
