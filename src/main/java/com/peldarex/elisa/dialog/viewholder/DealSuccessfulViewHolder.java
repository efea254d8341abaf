/*
 * Shows the success messages for a completed deal. bindInstructions sets the instruction and
 * help-center texts, makes the help text clickable, and forwards its clicks to an optional
 * listener. trackDealOutcome reports SOLD or BOUGHT from isSeller and touches no views.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.peldarex.android.DealAnalytics;
import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.item.DealSuccessfulDialogItem;

import java.util.List;

public class DealSuccessfulViewHolder extends RecyclerView.ViewHolder {

  /**
   * Action for ButterKnife's apply over a list such as dealInstructionViews; hideView sets each
   * view to GONE and ignores its index.
   */
  public static final ButterKnife.Action<View> hideAction = (view, index) -> hideView(view, index);
  @BindViews public List<View> dealInstructionViews;
  @BindView TextView chatInstructions;
  @BindView TextView chatTips;

  private final HelpLinkListener helpLinkListener;

  public DealSuccessfulViewHolder(View itemView, HelpLinkListener helpLinkListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.helpLinkListener = helpLinkListener;

  }

  public static void trackDealOutcome(DealSuccessfulDialogItem item) {
    // isSeller true tracks SOLD; false tracks BOUGHT.
    if (item.isSeller) {
      DealAnalytics.track(DealAnalytics.DealOutcome.SOLD);
    } else {
      DealAnalytics.track(DealAnalytics.DealOutcome.BOUGHT);
    }
  }

  public void bindInstructions() {
    chatInstructions.setText(R.string.dialog_dc_success_message);
    chatTips.setText(R.string.dialog_dc_success_help_center_link);
    // Clickable is set explicitly before the listener is attached.
    chatTips.setClickable(true);
    chatTips.setOnClickListener(view -> notifyHelpLinkClicked(view));
  }

  public static interface HelpLinkListener {

    void onHelpLinkClicked();
  }

  private static void hideView(View view, int index) {
    view.setVisibility(View.GONE);
  }

  private void notifyHelpLinkClicked(View view) {
    // The listener may be null, and a click is then ignored.
    if (helpLinkListener != null) {
      helpLinkListener.onHelpLinkClicked();
    }
  }
}
