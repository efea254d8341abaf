/*
 * Maps a remote parcel component type string to an enum constant.
 */
package com.peldarex.android.core.common.entity.component

enum class RemoteParcelComponentType(val type: String) {
    ACTION_CARD("action_card"),
    HEADER("header"),
    MARKDOWN("markdown"),
    SELECT("select");

    companion object {
        /**
         * Returns null for null or unknown types rather than a default constant.
         */
        fun from(type: String?): RemoteParcelComponentType? = entries.firstOrNull { it.type == type }
    }
}
