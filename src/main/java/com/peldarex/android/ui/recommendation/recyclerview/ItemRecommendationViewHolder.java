/*
 * Holds the views for one recommended item in a RecyclerView row and sizes the row from a width
 * passed in by its creator. The constructor lets ButterKnife fill the annotated fields first, and
 * only then resizes the container and image, since those fields are null before binding.
 */
package com.peldarex.android.ui.recommendation.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.ui.recommendation.listener.DefaultClickListener;

public class ItemRecommendationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.itemImage)
    ImageView imageView;
    @BindView(R.id.itemContainer)
    View rootContainer;
    @BindView(R.id.itemTitle)
    TextView itemTitle;
    @BindView(R.id.itemPrice)
    TextView itemPrice;
    /**
     * Package-private like the view fields, so code in this package can replace it.
     */
    View.OnClickListener clickListener = new DefaultClickListener();
    /**
     * Initialised from clickListener, which is declared just above, so both start as the same
     * DefaultClickListener instance.
     */
    View.OnClickListener secondaryClickListener = this.clickListener;
    int itemSize;

    ItemRecommendationViewHolder(View view, int itemSize) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemSize = itemSize;
        // The container gets width itemSize and keeps its layout height; the image becomes a
        // square, for example itemSize 300 gives a 300-wide row with a 300 by 300 image.
        ViewGroup.LayoutParams layoutParams = this.rootContainer.getLayoutParams();
        layoutParams.width = itemSize;
        this.rootContainer.setLayoutParams(layoutParams);
        layoutParams = this.imageView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        this.imageView.setLayoutParams(layoutParams);
    }
}
