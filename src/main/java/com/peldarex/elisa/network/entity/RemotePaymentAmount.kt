/*
 * Holds a payment amount as a nullable whole number with a nullable currency string.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentAmount(val value: Int?, val currency: String?)
