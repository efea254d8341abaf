package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * reason holds the code, while text is passed up to ZalreTraRow.
 */
@Parcelize
data class CancelReason(
      val reason: String,
      override val text: String,
      val message: CancelMessage
) : ZalreTraRow(text), Parcelable
