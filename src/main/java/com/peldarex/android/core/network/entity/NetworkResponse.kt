/*
 * Represents a call's outcome as a success body, an error body with its code, an I/O failure, or
 * some other throwable.
 */
package com.peldarex.android.core.network.entity

import java.io.IOException

sealed class NetworkResponse<out T : PeldarexResponse<*>> {

  data class Success<T : PeldarexResponse<*>>(val body: T) : NetworkResponse<T>()

  data class ApiError<T : PeldarexResponse<*>>(val body: T, val code: Int) : NetworkResponse<T>()

  data class NetworkError(val error: IOException) : NetworkResponse<PeldarexResponse<*>>()

  /**
   * The throwable here may be null.
   */
  data class UnknownError(val error: Throwable?) : NetworkResponse<PeldarexResponse<*>>()
}
