/*
 * Parcelable cancellation record: nullable type, reason, message and User, plus the id and
 * mediaUrl that BasicEntity declares.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import com.peldarex.android.core.common.entity.User
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelInfo(
    override var id: String = "",
    override var mediaUrl: String = "",
    var type: String? = null,
    var reason: String? = null,
    var message: String? = null,
    var user: User? = null
) : BasicEntity(), Parcelable
