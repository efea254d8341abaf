package app.main.common.ui.collection;

import com.peldarex.android.entity.PeldarexActionItem;

/** Told when an action card of a list is clicked. */
public interface OnActionItemClickListener {

    void onActionItemClick(PeldarexActionItem item, int position);
}
