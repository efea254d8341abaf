package com.peldarex.android.feature.wallet.melvirio

/**
 * A dialog for the deal summary; the version code goes with IGNORE_CURRENT_VERSION.
 */
data class DialogEffect(val dialogId: DialogId, val ignoreVersionCode: Int? = null)
