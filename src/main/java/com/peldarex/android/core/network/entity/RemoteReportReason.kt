/*
 * Self-nesting reason node: children are further reasons, forming a tree.
 */
package com.peldarex.android.core.network.entity

data class RemoteReportReason(
    val title: String?,
    val id: String?,
    val messageRequired: Boolean?,
    val children: List<RemoteReportReason>?
) {

    /**
     * Recurses into every child reason.
     */
    override fun toString() = "RemoteReportReason(title=$title, id=$id, messageRequired=$messageRequired, children=$children)"
}
