/*
 * Mutable paging counters with defaults: total and count start at -1, while offset and limit start
 * at 0.
 */
package com.peldarex.elisa.network.entity

data class RemoteInfo(
	var total: Int = -1,
	var count: Int = -1,
	var offset: Int = 0,
	var limit: Int = 0,
	var unread: Int? = 0,
	var distanceUnit: String? = null
)
