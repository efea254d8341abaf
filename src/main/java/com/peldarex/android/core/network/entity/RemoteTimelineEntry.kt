/*
 * Carries one timeline entry with every field nullable; cta holds a single button, buttons holds a
 * list, and date is a Joda DateTime.
 */
package com.peldarex.android.core.network.entity

import org.joda.time.DateTime

data class RemoteTimelineEntry(
  val type: String?,
  val title: String?,
  val subtitle: String?,
  val rating: Int?,
  val body: String?,
  val media: RemoteMediaItem?,
  val date: DateTime?,
  val cta: RemoteFBSButton?,
  val buttons: List<RemoteFBSButton>?
)
