/*
 * An integer weight value with label and prefix strings, each defaulting to null.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteMaxWeight(
    val label: String? = null,
    val prefix: String? = null,
    val value: Int? = null
)
