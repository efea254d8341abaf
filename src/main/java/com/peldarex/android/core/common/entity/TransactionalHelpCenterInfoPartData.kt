/*
 * Holds only the item image, title and formatted price as plain strings.
 */
package com.peldarex.android.core.common.entity

data class TransactionalHelpCenterInfoPartData(
  val itemMedia: String,
  val itemTitle: String,
  val formattedItemPrice: String
)
