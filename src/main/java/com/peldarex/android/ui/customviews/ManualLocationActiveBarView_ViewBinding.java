/*
 * Binds the manual location bar's text view from its layout by id and clears it on unbind; a
 * binding can be unbound only once.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ManualLocationActiveBarView_ViewBinding implements Unbinder {
   private ManualLocationActiveBarView target;

   @UiThread
   public ManualLocationActiveBarView_ViewBinding(ManualLocationActiveBarView view) {
      // The bar is its own search root, so its layout must be inflated first.
      this(view, view);
   }

   @UiThread
   public ManualLocationActiveBarView_ViewBinding(ManualLocationActiveBarView view, View source) {
      this.target = view;
      view.manualLocationTextView = Utils.findRequiredViewAsType(source, R.id.view_manual_location_active_bar_text, "field 'manualLocationTextView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ManualLocationActiveBarView view = this.target;
      // A repeated unbind throws instead of being ignored.
      if(view == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         view.manualLocationTextView = null;
      }
   }
}
