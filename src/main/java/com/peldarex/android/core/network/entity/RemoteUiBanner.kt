/*
 * Describes a banner whose id and title are required; title, body and extraData are
 * string-to-string maps, and body, extraData, style and icon may be null.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemoteUiBanner(
  val id: String,
  val title: Map<String, String>,
  val body: Map<String, String>?,
  val extraData: Map<String, String>?,
  val style: RemoteStyle?,
  val icon: RemoteIconAsset?
)
