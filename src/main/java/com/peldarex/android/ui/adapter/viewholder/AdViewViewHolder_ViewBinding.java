/*
 * Binds the ad row holder's container field against the row's view tree and clears it again;
 * unbind may run only once per binding.
 */
package com.peldarex.android.ui.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class AdViewViewHolder_ViewBinding implements Unbinder {
    private AdViewViewHolder target;

    @UiThread
    public AdViewViewHolder_ViewBinding(AdViewViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a FrameLayout, so a layout
        // mismatch fails at bind time rather than on first use.
        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_screen_ad_view, "field 'adViewContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdViewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adViewContainer = null;
    }
}
