/*
 * Holds a user's KYC details as parsed from network JSON by Gson: identity, contact, address, KYC
 * messages and a bank account. Every field is nullable.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccount

data class RemoteKYC(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    @SerializedName("phone") var phoneNumber: String?,
    var phoneCountryCode: String?,
    @SerializedName("dob") val dateOfBirth: String?,
    val street: String?,
    val houseNumber: String?,
    val postcode: String?,
    val city: String?,
    val country: String?,
    val countryCode: String?,
    val kycMessages: List<String>?,
    val bankAccount: RemoteBankAccount?
)
