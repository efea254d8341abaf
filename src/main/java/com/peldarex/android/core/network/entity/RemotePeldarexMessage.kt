/*
 * Holds one message as received over the network, with every field nullable and defaulting to
 * null, and classifies the message by its type string.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.ping.RemoteShareBarSpec

data class RemotePeldarexMessage(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val titleAlignment: String? = null,
    val body: String? = null,
    val bodyAlignment: String? = null,
    val asset: RemoteAsset? = null,
    val update: Boolean? = null,
    val validUntil: Long? = null,
    val sharing: RemoteShareBarSpec? = null,
    val actions: List<RemotePeldarexMessageAction>? = null,
    val shubiProps: RemoteShubiProps? = null
) {
    /**
     * Each check is an exact, case-sensitive match with the literal on the left, so a null or
     * unrecognised type makes all four checks false.
     */
    val isFullscreen get() = "fullscreen" == type
    val isDynamicPopup get() = "dynamic_popup" == type
    val isToast get() = "toast" == type
    val isTerms get() = "terms" == type
}
