/*
 * Holds one log entry: a nullable level and message plus a key-value payload.
 */
package com.peldarex.android.core.network.request

data class KibanaLogEvent(
    val logLevel: String?,
    val message: String?,
    val payload: Map<String, Any>
)
