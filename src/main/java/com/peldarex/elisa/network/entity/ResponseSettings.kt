/*
 * Groups several settings objects into one response; each field is nullable and defaults to null,
 * so any of them may be left out.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccountSettings
import com.peldarex.elisa.network.entity.wallet.RemoteValidCountry
import app.ping.SettingsManager as PingSettingsProvider

data class ResponseSettings(
    val pingSettingsProvider: PingSettingsProvider? = null,
    val shippingSettings: ShippingSettings? = null,
    val uiDict: UiDict? = null,
    val validBankAccounts: Map<String, RemoteBankAccountSettings>? = null,
    val validCountries: List<RemoteValidCountry>? = null
)
