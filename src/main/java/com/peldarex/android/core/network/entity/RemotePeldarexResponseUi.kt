/*
 * Groups the UI parts of a response; only dict has a default, so every other field must be passed
 * explicitly.
 */
package com.peldarex.android.core.network.entity

data class RemotePeldarexResponseUi(
    val banners: List<RemoteUiBanner>?,
    val buttons: List<RemoteItemCta>?,
    val dict: Map<String, String>? = null,
    val layout: RemoteLayout?,
    val offerSheet: RemoteOfferSheet?,
    val validation: RemoteValidation?
)
