/*
 * Looks up the four views of one recommendation item and assigns them to the package-private
 * fields of ItemRecommendationViewHolder, which triggers this binding from its constructor before
 * resizing those views. No click handlers are attached here. unbind clears the four fields and
 * throws if called again after the binding was released.
 */
package com.peldarex.android.ui.recommendation.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ItemRecommendationViewHolder_ViewBinding implements Unbinder {
    private ItemRecommendationViewHolder target;

    @UiThread
    public ItemRecommendationViewHolder_ViewBinding(ItemRecommendationViewHolder itemRecommendationViewHolder, View view) {
        this.target = itemRecommendationViewHolder;
        itemRecommendationViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.itemImage, "field 'imageView'", ImageView.class);
        // rootContainer is looked up without a type check because the holder only needs it as a
        // View to set layout params.
        itemRecommendationViewHolder.rootContainer = Utils.findRequiredView(view, R.id.itemContainer, "field 'rootContainer'");
        itemRecommendationViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TextView.class);
        // Every lookup is required: a missing id throws with the quoted field description instead
        // of leaving a null field.
        itemRecommendationViewHolder.itemPrice = Utils.findRequiredViewAsType(view, R.id.itemPrice, "field 'itemPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRecommendationViewHolder itemRecommendationViewHolder = this.target;
        if (itemRecommendationViewHolder == null) {
            // unbind can succeed only once; a repeat call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the holder fields so that any later unbind hits the check above.
        this.target = null;
        itemRecommendationViewHolder.imageView = null;
        itemRecommendationViewHolder.rootContainer = null;
        itemRecommendationViewHolder.itemTitle = null;
        itemRecommendationViewHolder.itemPrice = null;
    }
}
