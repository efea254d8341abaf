/*
 * Holds the data for one extended notification as a mutable data class. Every property has a
 * default: strings are empty, the type is UNDEFINED, the two dates are null and both action lists
 * are empty. So an instance can be created with no arguments and filled in property by property.
 */
package com.peldarex.android.core.common.entity

import java.util.Date

data class PeldarexExtendedNotification(
    var id: String = "",
    var type: ExtendedNotificationType = ExtendedNotificationType.UNDEFINED,
    var value: String = "",
    var userId: String = "",
    var title: String = "",
    var url: String = "",
    var html: String = "",
    var query: String = "",
    var itemId: String = "",
    var redirectToActivityGroup: String = "",
    var campaignId: String = "",
    var fullscreen: Boolean = false,
    var minDateStart: Date? = null,
    var maxDateStart: Date? = null,
    var onCloseActions: List<PeldarexAction> = emptyList(),
    var actions: List<PeldarexAction> = emptyList()
)
