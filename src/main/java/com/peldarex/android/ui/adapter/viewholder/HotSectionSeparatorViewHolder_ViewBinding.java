/*
 * Looks up the separator holder's text and root views by id and stores them in its fields; unbind
 * nulls them and allows one call per instance.
 */
package com.peldarex.android.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class HotSectionSeparatorViewHolder_ViewBinding implements Unbinder {
    private HotSectionSeparatorViewHolder target;

    @UiThread
    public HotSectionSeparatorViewHolder_ViewBinding(HotSectionSeparatorViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        // Typed as ViewGroup so any container layout works here; the holder adds a child view to
        // it right after binding.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSectionSeparatorViewHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.rootView = null;
    }
}
