/*
 * Holds a country name and code, both optional and null by default.
 */
package com.peldarex.elisa.network.entity.wallet

data class RemoteValidCountry(
        val country: String? = null,
        val countryCode: String? = null)
