/*
 * One nullable Long per account type, each defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteProfileTypes(
    val peldarex: Long? = null,
    val email: Long? = null,
    val facebook: Long? = null,
    val google: Long? = null
)
