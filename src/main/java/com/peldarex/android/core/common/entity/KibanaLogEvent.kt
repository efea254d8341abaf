/*
 * Holds one log entry: optional level and message plus an arbitrary key-value payload.
 */
package com.peldarex.android.core.common.entity

data class KibanaLogEvent(
    val logLevel: String?,
    val message: String?,
    val payload: Map<String, Any>
)
