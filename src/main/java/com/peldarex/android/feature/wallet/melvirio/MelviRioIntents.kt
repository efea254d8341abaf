package com.peldarex.android.feature.wallet.melvirio

import android.content.Context
import android.content.Intent
import com.peldarex.android.ui.item.ShpItemActivity

/**
 * Opens the item screen for the item of the deal summary's actions bar.
 */
fun openProfileIntent(context: Context, item: OverlayItem): Intent =
  Intent(context, ShpItemActivity::class.java).putExtra("extra_item_id", item.id)
