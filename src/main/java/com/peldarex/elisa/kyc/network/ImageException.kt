/*
 * Exception type for image failures, carrying an optional message.
 */
package com.peldarex.elisa.kyc.network

data class ImageException(override val message: String? = null) : Exception(message)
