/*
 * Wraps one nullable Double value; a no-argument instance holds null.
 */
package com.peldarex.android.core.network.entity

data class RemoteRating(
    var value: Double? = null
)
