package app.main.common.ui.collection;

import com.peldarex.android.entity.PeldarexShopWindowItem;

/** Told when a shop window card of a list is clicked. */
public interface OnShopWindowClickListener {

    void onShopWindowClick(PeldarexShopWindowItem item, int position);
}
