/*
 * Wires MiscInfoItemViewHolder's image and text fields to the views with their layout IDs, and
 * undoes that on unbind. The constructor fails if either view is absent or of another type. unbind
 * may run only once, since a second call finds target null and throws.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class MiscInfoItemViewHolder_ViewBinding implements Unbinder {
    private MiscInfoItemViewHolder target;

    @UiThread
    public MiscInfoItemViewHolder_ViewBinding(MiscInfoItemViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.item_dialog_info_image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.item_dialog_info_text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiscInfoItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.text = null;
    }
}
