/*
 * Parcelable cancellation entry linking an item, its reason and reason message, an activity group
 * and an invocation type, all nullable.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationItem(
  override var id: String = "",
  override var mediaUrl: String = "",
  var itemId: String? = null,
  var itemReason: String? = null,
  var itemReasonMsg: String? = null,
  var activityGroupId: String? = null,
  var itemInvocationType: String? = null
) : BasicEntity(), Parcelable
