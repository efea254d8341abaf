/*
 * ButterKnife binding for BaseMessageViewHolder: the constructor looks up the avatar, name and
 * date views by id, assigns them to the holder and routes avatar clicks to onAvatarClick. unbind
 * reverses this once, nulling the fields and removing the click listener.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class BaseMessageViewHolder_ViewBinding implements Unbinder {
  private BaseMessageViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the avatar view.
   */
  private View sourceView;

  @UiThread
  public BaseMessageViewHolder_ViewBinding(final BaseMessageViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view,
        R.id.activity_detail_list_item_avatar, "field 'avatar'", ImageView.class);
    sourceView = view;
    // The debouncing listener suppresses further clicks that arrive in quick succession after one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onAvatarClick();
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source,
        R.id.activity_detail_text, "field 'userNameTextView'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source,
        R.id.activity_detail_date, "field 'dateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageViewHolder target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userNameTextView = null;
    target.dateTime = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
