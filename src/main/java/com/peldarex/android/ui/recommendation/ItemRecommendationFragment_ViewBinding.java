/*
 * Connects ItemRecommendationFragment to its layout by looking up the recycler view, the see-more
 * button and the title label and storing them in the fragment's fields; no click handlers are
 * attached. unbind nulls those three fields and throws if the binding was already released.
 */
package com.peldarex.android.ui.recommendation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ItemRecommendationFragment_ViewBinding implements Unbinder {
    private ItemRecommendationFragment target;

    @UiThread
    public ItemRecommendationFragment_ViewBinding(ItemRecommendationFragment itemRecommendationFragment, View view) {
        this.target = itemRecommendationFragment;
        // Each lookup throws with the quoted field description if the id is missing or the view
        // has an unexpected type.
        itemRecommendationFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        itemRecommendationFragment.seeMoreButton = Utils.findRequiredViewAsType(view, R.id.seeMoreButton, "field 'seeMoreButton'", Button.class);
        itemRecommendationFragment.itemRecommendationTitle = Utils.findRequiredViewAsType(view, R.id.item_recommendation_title, "field 'itemRecommendationTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRecommendationFragment itemRecommendationFragment = this.target;
        if (itemRecommendationFragment == null) {
            // Only the first unbind succeeds; a repeat call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so a later unbind fails at the check above.
        this.target = null;
        itemRecommendationFragment.recyclerView = null;
        itemRecommendationFragment.seeMoreButton = null;
        itemRecommendationFragment.itemRecommendationTitle = null;
    }
}
