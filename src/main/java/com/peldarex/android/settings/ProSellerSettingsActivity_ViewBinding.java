/*
 * Binds the settings toolbar of a ProSellerSettingsActivity. When only the activity is given it
 * searches the window decor view, so it has to run after setContentView. The view must be an
 * androidx Toolbar or construction throws. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.peldarex.android.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ProSellerSettingsActivity_ViewBinding implements Unbinder {
   private ProSellerSettingsActivity target;

   @UiThread
   public ProSellerSettingsActivity_ViewBinding(ProSellerSettingsActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ProSellerSettingsActivity_ViewBinding(ProSellerSettingsActivity target, View source) {
      this.target = target;
      target.settingsToolbar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'settingsToolbar'", Toolbar.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ProSellerSettingsActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.settingsToolbar = null;
      }
   }
}
