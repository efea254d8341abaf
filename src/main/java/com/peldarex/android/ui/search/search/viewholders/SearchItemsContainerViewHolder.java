/*
 * Holds a search section's title container, title text, a clear-all text view and a content group,
 * bound from the given root, which is kept as rootView.
 */
package com.peldarex.android.ui.search.search.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

public class SearchItemsContainerViewHolder {
    public ViewGroup rootView;

    @BindView(R.id.titleContainer)
    public View titleContainer;

    @BindView(R.id.search_container_title)
    public TextView titleView;

    @BindView(R.id.searchClearAll)
    public TextView clearAll;

    @BindView(R.id.content)
    public ViewGroup contentView;

    public SearchItemsContainerViewHolder(@NonNull ViewGroup root) {
        super();
        // Binding searches this root, so all four ids must be inside it or binding throws.
        ButterKnife.bind(this, root);
        this.rootView = root;
    }
}
