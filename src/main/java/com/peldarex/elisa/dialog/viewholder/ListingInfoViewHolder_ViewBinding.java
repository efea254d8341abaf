/*
 * Connects ListingInfoViewHolder's title field to its TextView in the row layout, and releases it
 * again. The constructor looks the view up by id, and unbind drops both the target and the field
 * so neither is held afterwards.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ListingInfoViewHolder_ViewBinding implements Unbinder {
    private ListingInfoViewHolder target;

    @UiThread
    public ListingInfoViewHolder_ViewBinding(ListingInfoViewHolder target, View source) {
        this.target = target;

        // Throws with a message naming field 'title' if the layout has no view with this id or the
        // view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_dialog_listed_header_text, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListingInfoViewHolder target = this.target;
        // unbind can run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
