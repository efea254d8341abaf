/*
 * Mutable data holder for paging figures, with an optional unread count and distance unit.
 */
package com.peldarex.android.core.network.entity

data class RemoteInfo(var total: Int = -1,
                      var count: Int = -1,
                      var offset: Int = 0,
                      var limit: Int = 0,
                      var unread: Int? = 0,
                      var distanceUnit: String? = null) {
}
