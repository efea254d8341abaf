/*
 * Maps dispute reason strings to enum constants; from returns the first constant whose reason
 * matches exactly, or NONE when none does.
 */
package com.peldarex.android.core.common.entity

enum class DisputeReason(val reason: String) {
  ITEM_NOT_RECEIVED("dispute_item_not_received"),
  ITEM_IS_NOT_AS_DESCRIBED("dispute_item_not_as_described"),
  ITEM_IS_DAMAGED("dispute_item_damaged"),
  CHANGED_MY_MIND("dispute_i_changed_my_mind"),
  NONE("");

  companion object {
    fun from(reason: String) = entries.find { it.reason == reason } ?: NONE
  }
}
