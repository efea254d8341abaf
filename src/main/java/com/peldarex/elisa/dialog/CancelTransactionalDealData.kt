/*
 * Carries the ids and seller role needed to cancel a transactional deal as a Parcelable value; the
 * item and chat ids may be null.
 */
package com.peldarex.elisa.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelTransactionalDealData(
    val itemId: String?,
    val chatId: String?,
    val myId: String,
    val otherUserId: String,
    val isUserSeller: Boolean,
    val source: String,
) : Parcelable
