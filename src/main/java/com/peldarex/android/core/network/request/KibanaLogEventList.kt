/*
 * Wraps a list of log events so they travel together as one object.
 */
package com.peldarex.android.core.network.request

data class KibanaLogEventList(
	val events: List<KibanaLogEvent>
)
