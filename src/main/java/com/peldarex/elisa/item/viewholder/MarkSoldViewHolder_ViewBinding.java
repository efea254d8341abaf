/*
 * Binds the avatar image and two text views of a MarkSoldViewHolder to views found by resource id
 * in the item view, and clears them again. unbind nulls those three fields and marks the binding
 * as cleared, so a second call on the same binding throws IllegalStateException.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class MarkSoldViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in. unbind sets it to null, and that null is what identifies
     * a repeated call.
     */
    private MarkSoldViewHolder target;

    @UiThread
    public MarkSoldViewHolder_ViewBinding(MarkSoldViewHolder holder, View source) {
        this.target = holder;
        holder.avatar = Utils.findRequiredViewAsType(source, R.id.activity_detail_list_item_avatar, "field 'avatar'", ImageView.class);
        holder.activityText = Utils.findRequiredViewAsType(source, R.id.activity_detail_text, "field 'activityText'", TextView.class);
        holder.dateTime = Utils.findRequiredViewAsType(source, R.id.activity_detail_date, "field 'dateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkSoldViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.avatar = null;
        target.activityText = null;
        target.dateTime = null;
    }
}
