/*
 * Holds one inbox entry with Gson-mapped fields: header and body text, left and right components,
 * an action stack, call-to-action buttons and coloured tags.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every field defaults to null, so leaving a value out gives null rather than an empty list, map
 * or string.
 */
data class RemoteInboxItem(
    val id: String? = null,
    @SerializedName("date") val date: DateTime? = null,
    val seen: Boolean? = null,
    val cancelled: Boolean? = null,
    val content: Content? = null,
    val left: Component? = null,
    val right: Component? = null,
    val action: RemotePeldarexActionStack? = null,
    val cta: List<Cta>? = null,
    val shubiProps: Map<String, String>? = null,
    val tags: List<Tag>? = null
) {

    data class Content(
        val header: String?,
        val body: String?
    )

    data class Component(
        val type: String?,
        val url: String?,
        val asset: RemoteIconAsset?
    )

    data class Cta(
        val label: String?,
        val action: RemotePeldarexActionStack?,
        val type: String?,
        val shubiProps: Map<String, String>? = null
    )

    data class Tag(
        val colors: Colors?,
        val label: String?
    )

    /**
     * Text, border and fill colours stay raw strings, and nothing here parses them.
     */
    data class Colors(
        val text: String?,
        val border: String?,
        val fill: String?
    )
}
