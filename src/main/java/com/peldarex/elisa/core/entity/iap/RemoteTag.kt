/*
 * Holds an optional duration string that is null when not supplied.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteTag (
  val duration: String? = null
)
