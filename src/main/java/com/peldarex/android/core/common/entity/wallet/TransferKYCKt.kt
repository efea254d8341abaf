/*
 * Key strings for the wallet transfer check, one for each detail field of TransferKYC, each used
 * as that field's default NamedValue key.
 */
package com.peldarex.android.core.common.entity.wallet

const val EMAIL = "email"
const val FIRST_NAME = "first_name"
const val LAST_NAME = "last_name"
const val STREET = "street"
const val HOUSE_NUMBER = "house_number"
/**
 * The date-of-birth key is the short "dob", and the phone number key below is "phone", so these
 * keys do not always match the field names.
 */
const val DATE_OF_BIRTH = "dob"
const val POST_CODE = "postcode"
const val CITY = "city"
const val COUNTRY = "country"
const val COUNTRY_CODE = "country_code"
const val PHONE_NUMBER = "phone"
const val PHONE_COUNTRY_CODE = "phone_country_code"
const val UUID = "uuid"
const val SORT_CODE = "sort_code"
const val ACCOUNT_NUMBER = "account_number"
const val IBAN = "iban"
const val LABEL = "label"
const val STATUS = "status"
