/*
 * Binds the holder's mainImage to the view with id ad_native_main_image in the constructor, and
 * clears it in unbind.
 */
package com.peldarex.android.ads;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class AdViewHolder_ViewBinding implements Unbinder {
    private AdViewHolder target;

    @UiThread
    public AdViewHolder_ViewBinding(AdViewHolder adViewHolder, View view) {
        this.target = adViewHolder;
        // findRequiredViewAsType throws when the view has no such id, so the layout must contain
        // it.
        adViewHolder.mainImage = Utils.findRequiredViewAsType(view, R.id.ad_native_main_image, "field 'mainImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdViewHolder adViewHolder = this.target;
        if (adViewHolder != null) {
            this.target = null;
            adViewHolder.mainImage = null;
            return;
        }
        // Reached only after an earlier unbind nulled target, so a second unbind fails loudly.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
