/*
 * Maps id strings to start contexts, and unknown ids fall back to OTHER.
 */
package com.peldarex.android.iap.entity

enum class IAPStartContext(val id: String) {
  OTHER(""),
  SELL("sell"),
  EDIT("edit");

  companion object {
    fun from(id: String) = IAPStartContext.values()
      .firstOrNull { it.id == id } ?: OTHER
  }
}
