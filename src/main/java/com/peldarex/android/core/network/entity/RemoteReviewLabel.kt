/*
 * Holds the nullable texts of a review prompt: a title, a call-to-action and a rating kept as a
 * string.
 */
package com.peldarex.android.core.network.entity

data class RemoteReviewLabel(
    val title : String?,
    val cta : String?,
    val rating : String?

)
