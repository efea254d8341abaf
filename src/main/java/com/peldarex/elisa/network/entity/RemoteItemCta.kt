/*
 * Holds four nullable strings describing a call to action; any may be absent.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemCta(val activity: String?,
                         val iconId: String?,
                         val style: String?,
                         val text: String?)
