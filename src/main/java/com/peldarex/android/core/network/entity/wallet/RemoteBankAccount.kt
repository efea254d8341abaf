/*
 * Describes one bank account; every field defaults to null, so any subset may be supplied.
 */
package com.peldarex.android.core.network.entity.wallet

data class RemoteBankAccount(
  val uuid: String? = null,
  val accountHolder: String? = null,
  val sortCode: String? = null,
  val accountNumber: String? = null,
  val iban: String? = null,
  val label: String? = null,
  val status: String? = null
)
