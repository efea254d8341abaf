/*
 * Wraps one server reply: a success flag, errors, messages and opaque data kept private, plus
 * optional sections such as result, session, settings and UI. The derived getters turn absent
 * sections into empty lists, maps or strings, or into default objects, so callers can read them
 * without null checks. Of those getters, only combinedSettings, uiOfferSheet and uiValidation can
 * still return null.
 */
package com.peldarex.android.core.network.entity

import db.orFalse

import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.network.entity.ping.RemotePaypalSettings
import com.peldarex.android.core.network.entity.ping.RemoteTag
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccountSettings
import com.peldarex.android.core.network.entity.wallet.RemoteValidCountry

data class PeldarexResponse<T>(
  private val success: Boolean?,
  private val errors: List<ErrorResult>? = null,
  private val messages: List<RemotePeldarexMessage>? = null,
  private val od: String? = null,

  var ads: RemoteAds? = null,
  var filters: List<RemoteFilter>? = null,
  var info: RemoteInfo? = null,
  var result: T? = null,
  var session: RemoteSession? = null,
  var settings: RemoteSettings? = null,
  var userSettings: RemoteSettings? = null,
  var ui: RemotePeldarexResponseUi? = null,
  var actions: Map<String, RemotePeldarexActionStack>? = null,
  var url: String? = null,
  var badges: RemoteBadges? = null,
  val passOn: Map<String, String>? = null,
  var resultCacheKey: String? = null,
  val tags: List<RemoteTag>? = null,
  val paypalSettings: RemotePaypalSettings? = null
) {
  
  val isSuccess: Boolean
    get() = success.orFalse()
  
  /**
   * Null whenever settings is absent, even if userSettings is present, because the call is made on
   * settings.
   */
  val combinedSettings: RemoteSettings?
    get() = settings?.overrideValues(userSettings)
  
  fun getErrors(): List<ErrorResult> = (errors?.toList()).orEmpty()
  
  val opaqueData: String
    get() = od.orEmpty()
  
  val remoteMessages: List<RemotePeldarexMessage>
    get() = messages.orEmpty()
  
  val uiBanners: List<RemoteUiBanner>
    get() = ui?.banners.orEmpty()
  
  /**
   * Builds a new UiDict on every read by putting in each entry of ui.dict, so it comes back empty
   * when ui or its dict is missing.
   */
  val uiDict: UiDict
    get() = UiDict().apply {
      ui?.dict?.let { dict ->
        dict.entries.forEach {
          put(it.key, it.value)
        }
      }
    }
  
  val uiItemCtas: List<RemoteItemCta>
    get() = ui?.buttons.orEmpty()
  
  /**
   * Falls back to a default-built RemoteLayout, so this never returns null.
   */
  val uiLayout: RemoteLayout
    get() = ui?.layout ?: RemoteLayout()
  
  val uiOfferSheet: RemoteOfferSheet?
    get() = ui?.offerSheet
  
  val uiValidation: RemoteValidation?
    get() = ui?.validation
  
  /**
   * Reads userSettings only, not the merged combinedSettings; the same holds for validCountries
   * below.
   */
  val validBankAccounts: Map<String, RemoteBankAccountSettings>
    get() = userSettings?.validBankAccounts.orEmpty()
  
  val validCountries: List<RemoteValidCountry>
    get() = userSettings?.validCountries.orEmpty()
}
