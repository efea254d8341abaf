/*
 * Describes a payment-success screen through an image URL and string resource ids. Equality and
 * hashing are written by hand over the other five fields, because the generated data-class
 * versions would compare the array by reference.
 */
package com.peldarex.android.core.common.entity.checkout

import androidx.annotation.StringRes

data class PaymentSuccessConfig(
    val imageUrl: String,
    @StringRes val titleId: Int,
    @StringRes val subtitleId: Int,
    @StringRes val bodyId: Int,
    val bodyArgs: Array<String>,
    @StringRes val ctaTitleId: Int
) {
    // bodyArgs takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentSuccessConfig

        if (imageUrl != other.imageUrl) return false
        if (titleId != other.titleId) return false
        if (subtitleId != other.subtitleId) return false
        if (bodyId != other.bodyId) return false
        return ctaTitleId == other.ctaTitleId
    }

    override fun hashCode(): Int {
        // Combines fields with the multiplier 31 in the same order as equals, so two equal configs
        // always hash alike.
        var result = imageUrl.hashCode()
        result = 31 * result + titleId
        result = 31 * result + subtitleId
        result = 31 * result + bodyId
        result = 31 * result + ctaTitleId
        return result
    }

    override fun toString(): String {
        // Calls Any.toString, giving the class name and hash code rather than the generated
        // listing of fields.
        return super.toString()
    }
}
