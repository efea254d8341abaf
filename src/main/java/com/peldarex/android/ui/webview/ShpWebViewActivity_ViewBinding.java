/*
 * Binds the single logo ImageView of a ShpWebViewActivity by id and clears that field again on
 * unbind, which throws if called a second time.
 */
package com.peldarex.android.ui.webview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShpWebViewActivity_ViewBinding
implements Unbinder {
    private ShpWebViewActivity target;

    @UiThread
    public ShpWebViewActivity_ViewBinding(ShpWebViewActivity shpWebViewActivity) {
        // Uses the decor view as the search root, so the layout must be set before binding.
        this(shpWebViewActivity, shpWebViewActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShpWebViewActivity_ViewBinding(ShpWebViewActivity shpWebViewActivity, View view) {
        this.target = shpWebViewActivity;
        shpWebViewActivity.peldarexLogo = Utils.findRequiredViewAsType(view, R.id.peldarexLogo, "field 'peldarexLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShpWebViewActivity shpWebViewActivity = this.target;
        if (shpWebViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what lets the null check detect a repeat unbind.
        this.target = null;
        shpWebViewActivity.peldarexLogo = null;
    }
}
