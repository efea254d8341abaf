package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a report reason.
 *
 * @property title The report title.
 * @property id The report id.
 * @property requireMessage Whether this report needs a message.
 * @property children A list of child report reasons.
 */
@Parcelize
data class ReportReason(
    val title: String,
    val id: String,
    val requireMessage: Boolean = false,
    val children: List<ReportReason>? = null
) : Parcelable {
    companion object {
        /**
         * Shared placeholder with blank title and id, no message required and no children.
         */
        val EMPTY = ReportReason("", "", false, null)
    }
}
