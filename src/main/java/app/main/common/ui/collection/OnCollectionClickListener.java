package app.main.common.ui.collection;

import com.peldarex.android.entity.PeldarexCollection;

/** Told when a collection card of a list is clicked. */
public interface OnCollectionClickListener {

    void onCollectionClick(PeldarexCollection collection, int position);
}
