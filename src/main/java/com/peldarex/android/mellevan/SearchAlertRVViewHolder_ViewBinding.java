/*
 * Fills a SearchAlertRVViewHolder's term text view and remove button from the given row view,
 * casting each to its declared type, and clears both fields again on unbind. There is no
 * single-argument constructor, so the caller must pass the row view explicitly. A missing or
 * wrongly typed view throws at construction.
 */
package com.peldarex.android.mellevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SearchAlertRVViewHolder_ViewBinding implements Unbinder {
   private SearchAlertRVViewHolder target;

   @UiThread
   public SearchAlertRVViewHolder_ViewBinding(SearchAlertRVViewHolder target, View source) {
      this.target = target;
      target.searchAlertTerm = Utils.findRequiredViewAsType(source, R.id.menu_list_item_text_view, "field 'searchAlertTerm'", TextView.class);
      target.removeAlertButton = Utils.findRequiredViewAsType(source, R.id.remove_alert_button, "field 'removeAlertButton'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchAlertRVViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.searchAlertTerm = null;
         target.removeAlertButton = null;
      }
   }
}
