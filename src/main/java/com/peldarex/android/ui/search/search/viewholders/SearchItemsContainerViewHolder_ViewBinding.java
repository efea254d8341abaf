/*
 * Fills the four view fields of a SearchItemsContainerViewHolder from a root view and nulls them
 * on unbind. Each lookup throws IllegalStateException naming its field when the id is missing or,
 * for typed lookups, when the view has the wrong class. There is no one-argument constructor, so
 * the root to search must always be passed in. unbind may run once and clears the target before
 * the fields.
 */
package com.peldarex.android.ui.search.search.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SearchItemsContainerViewHolder_ViewBinding implements Unbinder {
    private SearchItemsContainerViewHolder target;

    @UiThread
    public SearchItemsContainerViewHolder_ViewBinding(SearchItemsContainerViewHolder searchItemsContainerViewHolder, View view) {
        this.target = searchItemsContainerViewHolder;
        // titleContainer is looked up as a plain View, so any view type is accepted for that id.
        searchItemsContainerViewHolder.titleContainer = Utils.findRequiredView(view, R.id.titleContainer, "field 'titleContainer'");
        searchItemsContainerViewHolder.titleView = Utils.findRequiredViewAsType(view, R.id.search_container_title, "field 'titleView'", TextView.class);
        searchItemsContainerViewHolder.clearAll = Utils.findRequiredViewAsType(view, R.id.searchClearAll, "field 'clearAll'", TextView.class);
        // contentView accepts any ViewGroup subclass found under that id.
        searchItemsContainerViewHolder.contentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'contentView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchItemsContainerViewHolder searchItemsContainerViewHolder = this.target;
        // A second unbind throws here because the target was already cleared.
        if (searchItemsContainerViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        searchItemsContainerViewHolder.titleContainer = null;
        searchItemsContainerViewHolder.titleView = null;
        searchItemsContainerViewHolder.clearAll = null;
        searchItemsContainerViewHolder.contentView = null;
    }
}
