/*
 * Binds a SwitchSettingsView's title text view and its SwitchCompat, and sends debounced clicks on
 * the switch to the view's onClick. The one-argument constructor searches inside the
 * SwitchSettingsView itself. The switch view is kept so that unbind can remove its listener after
 * nulling both fields, and a second unbind throws.
 */
package com.peldarex.android.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SwitchSettingsView_ViewBinding implements Unbinder {
   private SwitchSettingsView target;
   private View viewSwitch;

   @UiThread
   public SwitchSettingsView_ViewBinding(SwitchSettingsView target) {
      this(target, target);
   }

   @UiThread
   public SwitchSettingsView_ViewBinding(final SwitchSettingsView target, View source) {
      this.target = target;
      target.settingTitle = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'settingTitle'", TextView.class);
      View view = Utils.findRequiredView(source, R.id.setting_switch, "field 'settingSwitch' and method 'onClick'");
      target.settingSwitch = Utils.castView(view, R.id.setting_switch, "field 'settingSwitch'", SwitchCompat.class);
      this.viewSwitch = view;
      // This binding attaches the listener to the switch only; it sets no listener on the title or
      // the surrounding row.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SwitchSettingsView target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.settingTitle = null;
         target.settingSwitch = null;
         this.viewSwitch.setOnClickListener(null);
         this.viewSwitch = null;
      }
   }
}
