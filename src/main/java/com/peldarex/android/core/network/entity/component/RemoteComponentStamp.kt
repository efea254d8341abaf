/*
 * Holds a stamp's optional label text and optional style.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteComponentStamp(val label: String?, val style: RemoteStyle?)
