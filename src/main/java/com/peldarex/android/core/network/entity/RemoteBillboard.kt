/*
 * Holds a billboard payload in which every field is nullable: HTML or native-style content, an
 * action stack run on close, a fullscreen flag, and identifying id, type and source strings.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteBillboard(
    val html : String?,
    val nativeStyle : NativeStyle?,
    val onClose : RemotePeldarexActionStack?,
    val fullscreen : Boolean?,
    val id : String?,
    val type : String?,
    val source : String?,
) {
    data class NativeStyle(
        val ui : Ui?
    )
    data class Ui (
        val dict : Dict?,
        val layout : Layout?
    )
    data class Layout(
        val toolbar : Toolbar?
    )
    data class Toolbar(
        @SerializedName("bg")
        val background : RemoteBackground?,
        val text : RemoteTextFill?
    )
    data class Dict (
        @SerializedName("toolbar.text")
        val toolbartext : String?
    )
}
