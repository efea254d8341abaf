/*
 * ButterKnife binding for ChatMessageViewHolder: the base binding handles the avatar, name and
 * date views and the avatar click, and this subclass adds the message text view and clears it on
 * unbind.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ChatMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {
  private ChatMessageViewHolder target;

  @UiThread
  public ChatMessageViewHolder_ViewBinding(ChatMessageViewHolder target, View source) {
    // The base constructor runs first and binds the shared views and the click listener.
    super(target, source);

    this.target = target;

    target.message = Utils.findRequiredViewAsType(source,
        R.id.activity_detail_comment, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    // This class's own field is cleared before the base unbind, which nulls the shared views and
    // detaches the click listener.
    super.unbind();
  }
}
