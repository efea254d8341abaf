/*
 * Binds a LinkSettingsView to its title, left circular image and right image, and makes the whole
 * source view clickable by routing its clicks to the view's onClick. With the one-argument
 * constructor the source is the LinkSettingsView itself, so the click target is the entire row
 * rather than a child. unbind nulls the three fields, removes the listener from source, and throws
 * on a second call.
 */
package com.peldarex.android.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;

public class LinkSettingsView_ViewBinding implements Unbinder {
   private LinkSettingsView target;
   private View viewSource;

   @UiThread
   public LinkSettingsView_ViewBinding(LinkSettingsView target) {
      this(target, target);
   }

   @UiThread
   public LinkSettingsView_ViewBinding(final LinkSettingsView target, View source) {
      this.target = target;
      target.settingTitle = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'settingTitle'", TextView.class);
      // The left image must be a CircularImageView in the layout; findRequiredViewAsType throws if
      // the view with that id is any other type.
      target.settingImageLeft = Utils.findRequiredViewAsType(source, R.id.setting_left_image, "field 'settingImageLeft'", CircularImageView.class);
      target.settingImageRight = Utils.findRequiredViewAsType(source, R.id.setting_right_image, "field 'settingImageRight'", ImageView.class);
      this.viewSource = source;
      source.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      LinkSettingsView target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.settingTitle = null;
         target.settingImageLeft = null;
         target.settingImageRight = null;
         this.viewSource.setOnClickListener(null);
         this.viewSource = null;
      }
   }
}
