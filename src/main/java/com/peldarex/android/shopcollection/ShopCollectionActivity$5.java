/*
 * Handles a tap on a shop card. It reads the shop item stored on the tapped view's tag, then sends
 * an "item_clicked" tracking event when the item asks to be tracked. After that it opens the shop
 * window screen for that item's owner.
 */
package com.peldarex.android.shopcollection;

import android.content.Intent;
import android.view.View;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexShopWindowItem;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.android.proseller.ShopWindowActivity;
import analytics.TrackedEvent;

final class ShopCollectionActivity$5
implements View.OnClickListener {
    private ShopCollectionActivity activity;

    ShopCollectionActivity$5(ShopCollectionActivity shopCollectionActivity) {
        this.activity = shopCollectionActivity;
    }

    @Override
    public final void onClick(View view) {
        PeldarexShopWindowItem peldarexShopWindowItem = (PeldarexShopWindowItem)view.getTag(R.id.tag_shop_item);
        User peldarexUser = peldarexShopWindowItem.getShopOwner();
        if (peldarexShopWindowItem != null && peldarexShopWindowItem.shouldBeTracked()) {
            String string2 = peldarexShopWindowItem.getId();
            Integer n = peldarexShopWindowItem.getType();
            // Position is the item's index in the adapter's list at tap time; indexOf gives -1 if
            // the item is no longer in the list.
            Integer n2 = this.activity.adapter.items.indexOf(peldarexShopWindowItem);
            TrackedEvent trackingEvent = new TrackedEvent("item_clicked");
            trackingEvent.getParams().put("item_id", string2);
            trackingEvent.getParams().put("source", "shop_directory");
            trackingEvent.getParams().put("type", n);
            trackingEvent.getParams().put("position", n2);
            trackingEvent.send();
        }
        // No screen opens when the item has no owner; the owner's id is the only extra passed to
        // ShopWindowActivity.
        if (peldarexUser != null) {
            Intent intent = new Intent(view.getContext(), ShopWindowActivity.class);
            intent.putExtra("extra_user_id", peldarexUser.getId());
            this.activity.startActivity(intent);
        }
    }
}
