/*
 * Bundles an error's title, message, isSilent flag, throwable and ErrorData, with equality,
 * hashing and toString over all five fields.
 */
package com.peldarex.android.core.network

import com.peldarex.android.core.common.entity.network.ErrorData

class PeldarexErrorResponse(val title: String,
    val message: String,
    val isSilent: Boolean,
    @JvmField val throwable: Throwable,
    @JvmField val data: ErrorData) {

  /**
   * Exits at the first differing field; throwable uses its own equals, so with identity equality
   * two separate exception instances make the responses unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is PeldarexErrorResponse) {
      if (title != other.title) return false
      if (message != other.message) return false
      if (isSilent != other.isSilent) return false
      if (throwable != other.throwable) return false
      if (data != other.data) return false
      return true
    }
    return false
  }

  /**
   * Same fields in the same order with multiplier 31, so equal responses hash alike.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + isSilent.hashCode()
    result = 31 * result + throwable.hashCode()
    result = 31 * result + data.hashCode()
    return result
  }

  override fun toString(): String {
    return "PeldarexErrorResponse(title=$title, message=$message, isSilent=$isSilent, throwable=$throwable, data=$data)"
  }

}
