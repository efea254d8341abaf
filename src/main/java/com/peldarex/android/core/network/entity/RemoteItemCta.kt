/*
 * Holds call-to-action fields; every property is nullable, so any may be absent.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemCta(
    val activity: String?,
    val iconId: String?,
    val style: String?,
    val text: String?,
    val email: String?,
    val phoneNumber: String?,
    val icon: RemoteIconAsset?
)
