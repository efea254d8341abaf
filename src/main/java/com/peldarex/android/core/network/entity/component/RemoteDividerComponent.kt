package com.peldarex.android.core.network.entity.component

/** Renders a simple divider line based on a given template. */
data class RemoteDividerComponent(val template: String?) : RemoteComponent()
