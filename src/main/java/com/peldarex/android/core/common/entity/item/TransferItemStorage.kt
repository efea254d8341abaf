/*
 * Keeps the current transfer item only in memory, while the pending-sell flag persists in
 * SharedPreferences; clearItem resets both.
 */
package com.peldarex.android.core.common.entity.item

import android.content.SharedPreferences

class TransferItemStorage(
    private val sharedPreferences: SharedPreferences
) {

    var transferItem: TransferItem? = null

    fun writeTransferItem(item: TransferItem?) {
        transferItem = item
    }

    fun clearItem() {
        transferItem = null
        // clear() removes every key in this preferences file, not only sellIsPending.
        sharedPreferences.edit().clear().apply()
    }

    // Stores a value tracking a pending sell item
    fun writeHasPendingSell(isPending: Boolean) = sharedPreferences.edit()
        .putBoolean("sellIsPending", isPending)
        .apply()

    fun isSellPending() = sharedPreferences.getBoolean("sellIsPending", false)
}
