/*
 * Holder for one search-alert row outside a RecyclerView. The constructor binds the text view and
 * remove button, and bindAlert stores the alert and shows its search term. Taps on the whole row
 * and on the remove button forward the current alert to the SearchAlertListener. bindAlert must
 * therefore be called before the first tap, otherwise the listener receives null.
 */
package com.peldarex.android.mellevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexSearchAlert;

public class SearchAlertViewHolder {
   @BindView(R.id.menu_list_item_text_view)
   TextView alertText;
   private PeldarexSearchAlert alert;
   private SearchAlertListener listener;
   @BindView(R.id.remove_alert_button)
   public ImageView removeBtn;
   public View view;

   public SearchAlertViewHolder(View view, SearchAlertListener listener) {
      this.view = view;
      this.listener = listener;
      ButterKnife.bind(this, view);
   }

   @OnClick(R.id.menu_list_alert_view_holder)
   void onAlertClicked() {
      this.listener.onAlertClick(this.alert);
   }

   @OnClick(R.id.remove_alert_button)
   void onRemoveClicked() {
      this.listener.onRemoveClick(this.alert);
   }

   public final void bindAlert(PeldarexSearchAlert alert) {
      this.alert = alert;
      this.alertText.setText(alert.getSearchTerm());
   }
}
