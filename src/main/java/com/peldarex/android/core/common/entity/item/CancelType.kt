/*
 * Cancellation kinds keyed by string codes, with a companion check for raw strings.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CancelType(val type: String) : Parcelable {
  CANCEL_OFFER("cancel_offer"),
  CANCEL_DEAL("cancel_deal"),
  CANCEL_PURCHASE("cancel_purchase");

  companion object {
    /**
     * Exact, case-sensitive comparison, so "CANCEL_DEAL" returns false while "cancel_deal" returns
     * true.
     */
    fun matches(type: String): Boolean {
      CancelType.values().forEach {
        if (it.type == type) {
          return true
        }
      }
      return false
    }
  }
}
