/*
 * Holds the title and description views of a deal-cancelled row in a RecyclerView, binds them by
 * id in its constructor, and keeps the item view's context in a public field.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DealCancelledDialogViewHolder extends RecyclerView.ViewHolder {

  public Context context;
  @BindView public TextView cancelledTitle;
  @BindView public TextView cancelledDescription;

  public DealCancelledDialogViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = itemView.getContext();
  }

}
