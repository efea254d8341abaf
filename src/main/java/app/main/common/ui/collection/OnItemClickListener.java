package app.main.common.ui.collection;

import android.view.View;

import com.peldarex.android.entity.PeldarexItem;

/** Told when an item card of a collection list is clicked. */
public interface OnItemClickListener {

    void onItemClick(PeldarexItem item, View view, int position);
}
