/*
 * RecyclerView row holder for one search alert, keeping the row's text view, its remove button and
 * the AlertClickListener it was built with. The constructor calls ButterKnife.bind, which fills
 * the two @BindView fields from rootView, so they are usable as soon as construction returns.
 */
package com.peldarex.android.mellevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

class SearchAlertRVViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.remove_alert_button)
   ImageView removeAlertButton;
   @BindView(R.id.menu_list_item_text_view)
   TextView searchAlertTerm;
   final MelleVanSettingsActivity.AlertClickListener listener;
   private final View rootView;

   public SearchAlertRVViewHolder(View rootView, MelleVanSettingsActivity.AlertClickListener listener) {
      super(rootView);
      this.listener = listener;
      this.rootView = rootView;
      ButterKnife.bind(this, this.rootView);
   }
}
