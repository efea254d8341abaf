package com.peldarex.android.core.network.entity.component

/** Used to render an arbitrarily amount of children components inside a List. */
data class RemoteComponentList(val content: List<RemoteComponent>)
