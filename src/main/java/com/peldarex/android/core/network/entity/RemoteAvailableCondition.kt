/*
 * Carries a key, label and desc triple, each nullable and defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteAvailableCondition(val key: String? = null,
                                    val label: String? = null,
                                    val desc: String? = null)
