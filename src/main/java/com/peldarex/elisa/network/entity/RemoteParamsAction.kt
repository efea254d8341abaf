/*
 * Carries two nullable, reassignable string identifiers: itemId and id.
 */
package com.peldarex.elisa.network.entity

data class RemoteParamsAction(var itemId: String?,
                              var id: String?)
