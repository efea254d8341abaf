/*
 * Mutable button holder whose four nullable fields all default to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteFBSButton(
    var text: String? =  null,
    var type: String? = null,
    var activity: String? = null,
    var activityParams: Map<String,String>? = null
)
