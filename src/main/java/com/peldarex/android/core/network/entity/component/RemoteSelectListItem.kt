/*
 * Describes one select-list entry: a label, optional sub-text and a required nested checkbox.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteSelectListItem(
        val label: String,
        val subText: String?,
        val checkbox: RemoteItemCheckbox
) {

  /**
   * Checkbox state as a boolean value paired with a non-null string key.
   */
  data class RemoteItemCheckbox(
          val value: Boolean,
          val key: String
  )
}
