/*
 * Wraps a list of stamps; the list itself may be null.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteComponentStampList(val list: List<RemoteComponentStamp>?)
