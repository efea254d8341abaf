/*
 * Holds one page of FollowUser entries with paging fields: total and count default to -1, offset
 * to 0 and limit to 30.
 */
package com.peldarex.android.core.common.entity

data class FollowUsersList(var total: Int = -1,
                      var count: Int = -1,
                      var offset: Int = 0,
                      var limit: Int = 30,
                      var users: MutableList<FollowUser> = mutableListOf())
