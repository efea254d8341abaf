/*
 * Binds the two TextViews of the successful-deal row by id and also fills dealInstructionViews
 * from the same two ids, so the list and the single fields come from the same lookups in one view
 * tree. unbind clears all three fields once and throws if it is called again.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DealSuccessfulViewHolder_ViewBinding implements Unbinder {
  private DealSuccessfulViewHolder target;

  @UiThread
  public DealSuccessfulViewHolder_ViewBinding(DealSuccessfulViewHolder target, View source) {
    this.target = target;

    target.chatInstructions = Utils.findRequiredViewAsType(
        source,
        R.id.dc_chat_instruction,
        "field 'chatInstructions'",
        TextView.class);
    target.chatTips = Utils.findRequiredViewAsType(
        source,
        R.id.dc_chat_tips,
        "field 'chatTips'",
        TextView.class);
    // Each id is looked up a second time, with the list's field name in its error message, and
    // both results are passed to Utils.a to produce the value stored in dealInstructionViews.
    target.dealInstructionViews = Utils.a(
        Utils.findRequiredView(
            source,
            R.id.dc_chat_instruction,
            "field 'dealInstructionViews'"),
        Utils.findRequiredView(
            source,
            R.id.dc_chat_tips,
            "field 'dealInstructionViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    DealSuccessfulViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatInstructions = null;
    target.chatTips = null;
    target.dealInstructionViews = null;
  }
}
