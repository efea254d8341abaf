/*
 * Holds one extended notification payload as a plain data record with no logic. Every field is
 * nullable and defaults to null, so any subset may be absent.
 */
package com.peldarex.android.core.network.entity.notification

import com.google.gson.JsonElement
import com.peldarex.android.core.network.entity.RemotePeldarexActionStack

/**
 * The params field stays a raw Gson JsonElement, so its structure is left to whoever reads it,
 * while onClose nests an action-stack entity.
 */
data class RemoteExtendedNotification(
  val id: String? = null,
  val type: String? = null,
  val value: String? = null,
  val userId: String? = null,
  val title: String? = null,
  val url: String? = null,
  val html: String? = null,
  val query: String? = null,
  val itemId: String? = null,
  val redirectToAg: String? = null,
  val campaignId: String? = null,
  val fullscreen: Boolean? = null,
  val minDateStart: Int? = null,
  val maxDateStart: Int? = null,
  val onClose: RemotePeldarexActionStack? = null,
  val actions: List<String>? = null,
  val params: JsonElement? = null,
  val source: String? = null)
