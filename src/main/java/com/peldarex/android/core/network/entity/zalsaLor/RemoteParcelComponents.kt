/*
 * List of components with star-projected data, so each entry's T may differ.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteParcelComponents(
    val content: List<RemoteParcelComponent<*>>? = null
)
