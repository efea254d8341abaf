/*
 * Connects DealCancelledViewHolder's avatar, activityText and dateTime fields to their layout
 * views and forwards avatar clicks to onAvatarClick. The avatar view is kept in avatarView so
 * unbind can clear its listener. unbind may be called only once: it nulls target before clearing
 * the fields, and a second call throws.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DealCancelledViewHolder_ViewBinding implements Unbinder {
  private DealCancelledViewHolder target;

  private View avatarView;

  @UiThread
  public DealCancelledViewHolder_ViewBinding(final DealCancelledViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "field 'avatar' and method 'onAvatarClick'");
    // castView checks that the found view is an ImageView and uses the quoted description in its
    // failure message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCancelledViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.activityText = null;
    target.dateTime = null;

    // Detaching the listener releases the reference to the old target that the anonymous listener
    // holds.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
