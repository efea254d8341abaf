package com.peldarex.android.ui.item

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

/** Broadcast receiver that updates the current item. */
class ItemUpdateReceiver(val activity: ShpItemActivity) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val bundle = intent.extras
    if (bundle != null) {
      val itemId = bundle.getString("item_id")
      // Both IDs must be non-empty. A broadcast without item_id, or one arriving before an item is
      // loaded, does nothing.
      if (!activity.item?.id.isNullOrEmpty() && !TextUtils.isEmpty(itemId)) {
        // Reload only when the broadcast is about the item currently shown
        if (itemId == activity.item?.id) {
          activity.loadingCount = 0
          activity.showLoading()
          activity.reloadItem()
        }
      }
    }
  }
}
