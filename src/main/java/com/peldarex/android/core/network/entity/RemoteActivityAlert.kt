/*
 * Carries an alert's title and body, plus an activity name with string parameters.
 */
package com.peldarex.android.core.network.entity

/**
 * There are no defaults, so callers must pass all four values, though each may be null.
 */
data class RemoteActivityAlert(
        val title: String?,
        val body: String?,
        val activity: String?,
        val activityParams: Map<String, String>?
)
