/*
 * Carries the item, chat and other user that a block or report action concerns, so it can pass
 * between Android components as a Parcelable.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.BlockReportType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockReportUserBundle(
        val itemId: String,
        val chatId: String,
        val otherUserId: String,
        val otherUserName: String,
        val enableReasonUnseriousOffer: Boolean,
        val blockReportType: BlockReportType,
        val trackingSource: String
) : Parcelable
