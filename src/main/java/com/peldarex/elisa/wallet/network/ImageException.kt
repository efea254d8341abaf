/*
 * Exception whose optional message is exposed by overriding the message property.
 */
package com.peldarex.elisa.wallet.network

data class ImageException(override val message: String? = null) : Exception()
