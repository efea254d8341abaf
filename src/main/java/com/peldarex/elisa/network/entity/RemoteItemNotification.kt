/*
 * Holds two nullable ids and a type, each defaulting to null when omitted.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemNotification(val id: String? = null,
                                  val activityId: String? = null,
                                  val type: String? = null)
