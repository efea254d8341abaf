/*
 * Wraps an optional map from string keys to string values.
 */
package com.peldarex.android.core.network.entity

data class RemoteShubiProps(
    val shubiProps: Map<String, String>? = null
)
