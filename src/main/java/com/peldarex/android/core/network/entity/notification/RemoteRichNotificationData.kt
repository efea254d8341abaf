/*
 * Carries an optional title and body, each defaulting to null.
 */
package com.peldarex.android.core.network.entity.notification

data class RemoteRichNotificationData(val title: String? = null, val body: String? = null)
