/*
 * Mutable content for a billboard notification, keyed by an internal id, with display and tracking
 * fields left empty or false by default.
 */
package com.peldarex.android.core.common.entity

data class ExtendedNotificationBillboard(
    var internalBillboardId: String,
    var url: String = "",
    var html: String = "",
    var title: String = "",
    var onCloseActions: List<PeldarexAction> = emptyList(),
    var isFullScreen: Boolean = false,
    var trackingId: String = ""
) {

    companion object {
        /**
         * Sets only the id; every other field keeps its default.
         */
        fun create(id: String): ExtendedNotificationBillboard {
            return ExtendedNotificationBillboard(id)
        }
    }
}
