package com.peldarex.android.shopcollection;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.R;

/**
 * Spaces the shop rows: a gap around each row, and none doubled between two rows.
 */
public class ShopCollectionItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = view.getResources().getDimensionPixelSize(R.dimen.spacing_1x);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? spacing : 0;
    }
}
