/*
 * Carries only a nullable defaultAgId string.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentResponse(val defaultAgId: String?)
