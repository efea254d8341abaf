/*
 * Binds a SettingsFragment's content LinearLayout from the given view and loads four drawables
 * into the fragment using that view's context. unbind clears only settingsContent, so the four
 * drawables stay on the fragment after unbinding.
 */
package com.peldarex.android.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {
   private SettingsFragment target;

   @UiThread
   public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
      this.target = target;
      target.settingsContent = Utils.findRequiredViewAsType(source, R.id.settings_content, "field 'settingsContent'", LinearLayout.class);
      // The drawables are resolved through the source view's context, so they follow that
      // context's theme and configuration at bind time.
      Context context = source.getContext();
      target.shopWebsiteUrlLeftImage = ContextCompat.getDrawable(context, R.drawable.shop_details_icon);
      target.carDealerLeftImage = ContextCompat.getDrawable(context, R.drawable.car_dealer_icon);
      target.arrowRightDrawable = ContextCompat.getDrawable(context, R.drawable.disclosure_indicator);
      target.defaultAvatar = ContextCompat.getDrawable(context, R.drawable.default_avatar);
   }

   @Override
   @CallSuper
   public void unbind() {
      SettingsFragment target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.settingsContent = null;
      }
   }
}
