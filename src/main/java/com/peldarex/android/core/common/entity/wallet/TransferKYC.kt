/*
 * Holds the personal, address, phone and bank details for a wallet transfer identity check, along
 * with messages and the valid bank-account and country options. Each detail field starts as a
 * NamedValue with a null first argument and the matching key string from the wallet key constants
 * as its second. The list and map fields start empty.
 */
package com.peldarex.android.core.common.entity.wallet

import app.listing2.NamedValue
import com.peldarex.android.core.common.entity.settings.BankAccountSettings
import com.peldarex.android.core.common.entity.settings.ValidCountry

/**
 * Every property is a var, so callers update fields in place. Because this is a data class,
 * equality compares all properties, and copy() is shallow: the copy shares the same NamedValue,
 * list and map instances unless they are replaced.
 */
data class TransferKYC(

        var email: NamedValue = NamedValue(null, EMAIL),
        var firstName: NamedValue = NamedValue(null, FIRST_NAME),
        var lastName: NamedValue = NamedValue(null, LAST_NAME),
        var street: NamedValue = NamedValue(null, STREET),
        var houseNumber: NamedValue = NamedValue(null, HOUSE_NUMBER),
        var dateOfBirth: NamedValue = NamedValue(null, DATE_OF_BIRTH),
        var postcode: NamedValue = NamedValue(null, POST_CODE),
        var city: NamedValue = NamedValue(null, CITY),
        var country: NamedValue = NamedValue(null, COUNTRY),
        var countryCode: NamedValue = NamedValue(null, COUNTRY_CODE),
        var phoneNumber: NamedValue = NamedValue(null, PHONE_NUMBER),
        var phoneCountryCode: NamedValue = NamedValue(null, PHONE_COUNTRY_CODE),
        var uuid: NamedValue = NamedValue(null, UUID),
        var sortCode: NamedValue = NamedValue(null, SORT_CODE),
        var accountNumber: NamedValue = NamedValue(null, ACCOUNT_NUMBER),
        var iban: NamedValue = NamedValue(null, IBAN),
        var label: NamedValue = NamedValue(null, LABEL),
        var status: NamedValue = NamedValue(null, STATUS),
        var messages: List<String> = emptyList(),
        var validBankAccounts: Map<String, BankAccountSettings> = emptyMap(),
        var validCountries: List<ValidCountry> = emptyList()
)
