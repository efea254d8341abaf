/*
 * An exception type that adds nothing beyond its required message.
 */
package com.peldarex.android.core.network.retrofit

class GooglePlacesApiLimitExceededException(message: String) : Exception(message)
