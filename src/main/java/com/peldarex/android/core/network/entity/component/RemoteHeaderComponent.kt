/*
 * A RemoteComponent subtype carrying an optional template and non-null header data.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteHeaderComponent(val template: String?, val componentData: RemoteHeaderData) :
  RemoteComponent()
