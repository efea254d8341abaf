/*
 * Wires a SearchAlertViewHolder to its row. The constructor finds the text view and remove button,
 * stores them in the holder, and attaches debounced click listeners: the remove button calls
 * onRemoveClicked and the row container calls onAlertClicked. It keeps both clicked views so that
 * unbind can remove those listeners and null the holder's fields. unbind throws if it is called a
 * second time.
 */
package com.peldarex.android.mellevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SearchAlertViewHolder_ViewBinding implements Unbinder {
   private SearchAlertViewHolder target;
   private View viewRemove;
   private View viewAlert;

   @UiThread
   public SearchAlertViewHolder_ViewBinding(final SearchAlertViewHolder target, View source) {
      this.target = target;
      target.alertText = Utils.findRequiredViewAsType(source, R.id.menu_list_item_text_view, "field 'alertText'", TextView.class);
      // The remove button is looked up once as a plain View for the listener. castView then checks
      // that it is an ImageView before storing it in removeBtn, and throws if it is not.
      View view = Utils.findRequiredView(source, R.id.remove_alert_button, "field 'removeBtn' and method 'onRemoveClicked'");
      target.removeBtn = Utils.castView(view, R.id.remove_alert_button, "field 'removeBtn'", ImageView.class);
      this.viewRemove = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onRemoveClicked();
         }
      });
      // The row container is not stored on the holder; only this binding keeps a reference to it,
      // so that unbind can detach its listener.
      View alertView = Utils.findRequiredView(source, R.id.menu_list_alert_view_holder, "method 'onAlertClicked'");
      this.viewAlert = alertView;
      alertView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onAlertClicked();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchAlertViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.alertText = null;
         target.removeBtn = null;
         this.viewRemove.setOnClickListener(null);
         this.viewRemove = null;
         this.viewAlert.setOnClickListener(null);
         this.viewAlert = null;
      }
   }
}
