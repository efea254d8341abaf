/*
 * Lists accepted currencies and input styles; either list may be null.
 */
package com.peldarex.android.core.network.entity.wallet

data class RemoteBankAccountSettings(
  val currency: List<String>? = null,
  val inputStyle: List<String>? = null
)
