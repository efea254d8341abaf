/*
 * Keeps the in-progress TransferItem in memory and a pending-sell flag in SharedPreferences.
 */
package com.peldarex.elisa.core.entity.item

import android.content.SharedPreferences

class TransferItemStorage(private val sharedPreferences: SharedPreferences) {
    var transferItem: TransferItem? = null

    fun writeTransferItem(transferItem: TransferItem?) { this.transferItem = transferItem }

    fun writeHasPendingSell(isPendingSell: Boolean) {
        sharedPreferences.edit().putBoolean("sellIsPending", isPendingSell).apply()
    }

    fun clearItem() {
        this.transferItem = null
        // Clears every key in these preferences, not only sellIsPending, along with the in-memory
        // item.
        sharedPreferences.edit().clear().apply()
    }

    fun isSellPending() = sharedPreferences.getBoolean("sellIsPending", false)
}
