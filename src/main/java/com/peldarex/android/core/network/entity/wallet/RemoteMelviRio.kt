/*
 * Gathers one deal's data: its price, item, both parties, state, allowed activities, cancellation
 * rules and a timeline of entries; every field is nullable.
 */
package com.peldarex.android.core.network.entity.wallet

import com.peldarex.android.core.network.entity.RemoteAllowedActivities
import com.peldarex.android.core.network.entity.RemoteItemDetails
import com.peldarex.android.core.network.entity.RemotePaymentSummary
import com.peldarex.android.core.network.entity.RemoteTimelineEntry
import com.peldarex.android.core.network.entity.RemoteUser

data class RemoteMelviRio(
  val id: String?,
  val myId: String?,
  val myRole: String?,
  val respondToActivityId: String?,
  val dealPrice: RemotePaymentSummary?,
  val item: RemoteItemDetails?,
  val me: RemoteUser?,
  val otherParty: RemoteUser?,
  val dealState: String?,
  val allowedActivities: RemoteAllowedActivities?,
  val allowedCancellationType: String?,
  val allowCancellationAfter: Long?,
  val timeline: List<RemoteTimelineEntry>?
)
