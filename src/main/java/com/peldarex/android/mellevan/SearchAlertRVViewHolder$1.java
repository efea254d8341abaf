/*
 * Click listener that remembers a view holder and the alert it shows, and on each click forwards
 * that alert to the holder's listener through onAlertClick.
 */
package com.peldarex.android.mellevan;

import android.view.View;

import com.peldarex.android.entity.PeldarexSearchAlert;

final class SearchAlertRVViewHolder$1 implements View.OnClickListener {
   private SearchAlertRVViewHolder holder;
   private PeldarexSearchAlert alert;

   SearchAlertRVViewHolder$1(SearchAlertRVViewHolder holder, PeldarexSearchAlert alert) {
      this.holder = holder;
      this.alert = alert;
   }

   @Override
   public final void onClick(View view) {
      this.holder.listener.onAlertClick(this.alert);
   }
}
