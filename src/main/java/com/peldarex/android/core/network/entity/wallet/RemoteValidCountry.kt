/*
 * Holds a country name and code, both defaulting to null.
 */
package com.peldarex.android.core.network.entity.wallet

data class RemoteValidCountry(val country: String? = null, val countryCode: String? = null)
