/*
 * Binds a SettingsContainer's header text view, items layout and hint text view, searching inside
 * the container itself when only the target is given. Each lookup also checks the view's class and
 * throws if the id is missing or the class is wrong. unbind clears all three fields and throws if
 * the binding was already cleared.
 */
package com.peldarex.android.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SettingsContainer_ViewBinding implements Unbinder {
   private SettingsContainer target;

   @UiThread
   public SettingsContainer_ViewBinding(SettingsContainer target) {
      this(target, target);
   }

   @UiThread
   public SettingsContainer_ViewBinding(SettingsContainer target, View source) {
      this.target = target;
      // The header and the hint are both TextViews, looked up by separate ids inside the same
      // container.
      target.headerTextView = Utils.findRequiredViewAsType(source, R.id.settings_container_header, "field 'headerTextView'", TextView.class);
      // itemsLayout must be a LinearLayout, and any other type throws at bind time.
      target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.settings_container_content, "field 'itemsLayout'", LinearLayout.class);
      target.hintTextView = Utils.findRequiredViewAsType(source, R.id.settings_container_hint, "field 'hintTextView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SettingsContainer target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.headerTextView = null;
         target.itemsLayout = null;
         target.hintTextView = null;
      }
   }
}
