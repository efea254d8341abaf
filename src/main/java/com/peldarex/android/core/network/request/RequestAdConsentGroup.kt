/*
 * One ad consent entry: a group id with its boolean value.
 */
package com.peldarex.android.core.network.request

data class RequestAdConsentGroup(
    val id: String,
    val value: Boolean
)
