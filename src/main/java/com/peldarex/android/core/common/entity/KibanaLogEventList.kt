/*
 * Groups log events into one object holding them as a single list.
 */
package com.peldarex.android.core.common.entity

data class KibanaLogEventList(val events: List<KibanaLogEvent>)
