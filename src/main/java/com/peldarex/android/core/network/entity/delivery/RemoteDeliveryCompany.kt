/*
 * Four nullable strings (logo, title, body and footer), none of which has a default.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteDeliveryCompany(
    val logo: String?,
    val title: String?,
    val body: String?,
    val footer: String?
)
