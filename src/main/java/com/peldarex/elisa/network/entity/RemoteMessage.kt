/*
 * Holds a message payload in which every field defaults to null, so any of them may be left out;
 * its type string is compared against fixed values to classify the message.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.RemoteAsset

data class RemoteMessage(
        val id: String? = null,
        val type: String? = null,
        val title: String? = null,
        val titleAlignment: String? = null,
        val body: String? = null,
        val bodyAlignment: String? = null,
        val asset: RemoteAsset? = null,
        val actions: List<RemoteMessageAction>? = null,
        val shubiProps: Map<String, String>? = null
) {
    /**
     * Both checks return false when type is null or holds any other value.
     */
    fun isDynamicPopup() = type == "dynamic_popup"
    fun isToast() = type == "toast"
}
