/*
 * Holds a banner's required title and body plus an optional action string.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemScreenBanner(val title: String,
                                  val body: String,
                                  val action: String?)
