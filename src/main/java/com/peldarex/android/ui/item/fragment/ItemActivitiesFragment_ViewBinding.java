/*
 * Binds the offers title view from a fragment's layout to the fragment for ButterKnife and clears
 * it again in unbind. The constructor must run first, and unbind may run only once.
 */
package com.peldarex.android.ui.item.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ItemActivitiesFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared, so a second unbind throws.
     */
    private ItemActivitiesFragment target;

    @UiThread
    public ItemActivitiesFragment_ViewBinding(ItemActivitiesFragment fragment, View view) {
        this.target = fragment;
        fragment.offersTitle = Utils.findRequiredViewAsType(view, R.id.detail_item_offers_title, "field 'offersTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemActivitiesFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.offersTitle = null;
    }
}
