/*
 * Binds a MelleVanSettingsActivity to four views in its layout: the alerts RecyclerView, the
 * section title, the no-alerts message and the email controls. The one-argument constructor
 * searches the activity's window decor view, so it must run after setContentView. unbind nulls the
 * same four fields and throws if called twice.
 */
package com.peldarex.android.mellevan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class MelleVanSettingsActivity_ViewBinding implements Unbinder {
   private MelleVanSettingsActivity target;

   @UiThread
   public MelleVanSettingsActivity_ViewBinding(MelleVanSettingsActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public MelleVanSettingsActivity_ViewBinding(MelleVanSettingsActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType also casts to RecyclerView and throws if the view with that id has
      // another type. The three fields below are taken as plain Views with no type check.
      target.rlMelleVan = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_alerts, "field 'rlMelleVan'", RecyclerView.class);
      target.melleVanTitle = Utils.findRequiredView(source, R.id.search_alert_section_title, "field 'melleVanTitle'");
      target.melleVanNoAlertsMessage = Utils.findRequiredView(source, R.id.search_alert_no_alerts_message, "field 'melleVanNoAlertsMessage'");
      target.melleVanControls = Utils.findRequiredView(source, R.id.search_alerts_email_controls, "field 'melleVanControls'");
   }

   @Override
   @CallSuper
   public void unbind() {
      MelleVanSettingsActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rlMelleVan = null;
         target.melleVanTitle = null;
         target.melleVanNoAlertsMessage = null;
         target.melleVanControls = null;
      }
   }
}
