package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Contains the details of a referral status.
 *
 * @property billboardId the id of the billboard.
 * @property countdownEnds the date-time at which the countdown ends.
 */
@Parcelize
data class ReferralStatus(
    val billboardId: String,
    val countdownEnds: DateTime
) : Parcelable {
    /**
     * Replaces the generated data-class text with a braced form listing both properties.
     */
    override fun toString(): String = "ReferralStatus { billboardId=$billboardId, countdownEnds=$countdownEnds }"
}
