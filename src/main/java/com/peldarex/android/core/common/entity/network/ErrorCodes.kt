/*
 * Declares top-level integer constants that give names to numeric error codes. Each is a const
 * val, so its value is inlined into every place that reads it. All values here are distinct, so a
 * when over them has no shadowed branch.
 */
package com.peldarex.android.core.common.entity.network

public const val CODE_USER_RESTRICTED: Int       = 200
public const val CODE_UNABLE_TO_LOGIN: Int       = 203
public const val CODE_LOGIN_SMS_VERIFICATION: Int = 204
public const val CODE_VERIFICATION_SMS_LIMIT_REACHED: Int = 208
/**
 * The suffix of each of these four names repeats its value. They are separate codes, so code that
 * treats them alike has to list all four.
 */
public const val CODE_LOGIN_EMAIL_VERIFICATION_229: Int = 229
public const val CODE_LOGIN_EMAIL_VERIFICATION_231: Int = 231
public const val CODE_LOGIN_EMAIL_VERIFICATION_234: Int = 234
public const val CODE_LOGIN_EMAIL_VERIFICATION_235: Int = 235
public const val CODE_SIGNUP_INVALID_EMAIL: Int  = 401
public const val CODE_SIGNUP_INVALID_PASSWORD: Int = 402
public const val CODE_SIGNUP_CURRENTLY_NOT_POSSIBLE: Int = 403
public const val CODE_SIGNUP_EMAIL_ALREADY_IN_USE: Int = 404
public const val CODE_SIGNUP_EMAIL_USED_WITH_GOOGLE: Int = 407
public const val CODE_CLIENT_IS_NOT_ALLOWED: Int = 4

/**
 * This and the next constant have near-identical names but different values, 2012 and 2019, so
 * matching only one of them misses the other.
 */
public const val CODE_PHONE_NUMBER_INVALID: Int = 2012
public const val CODE_PHONE_NUMBER_IS_INVALID: Int = 2019
public const val CODE_BLOCKED_USER: Int = 241

public const val CODE_FEEDBACK_RECEIVED: Int = 242

/**
 * Several names from here on, such as this one and INPUT_INVALID, carry no CODE_ prefix but are
 * plain Int codes like the rest.
 */
public const val PAYOUT_DISABLED_FOR_USER: Int = 11114
public const val PAYOUT_REQUIRES_BANK_ACCOUNT: Int = 11115
public const val CODE_ITEM_DELETED: Int = 6004
public const val CODE_LICENCE_PLATE_NOT_FOUND: Int = 2028
public const val CODE_CAR_CAN_NOT_BE_LISTED: Int = 2029
public const val CODE_SESSION_EXPIRED: Int = 5001
public const val INPUT_INVALID: Int = 2031
public const val CODE_SIGNUP_NAME_CONTAINS_ILLEGAL_CHARS: Int = 2024
public const val CODE_ADYEN_NOT_AVAILABLE: Int = 11109
public const val CODE_DELIVERY_NOT_AVAILABLE_FROM_REQUESTED_LOCATION: Int = 11102
public const val CODE_CAP_HPI_SERVICE_UNAVAILABLE: Int = 12000
public const val CODE_BILLING_ADDRESS_CAN_NOT_BE_RETURN_ADDRESS: Int = 11107
public const val CODE_ADDRESS_SUGGESTION_NOT_AVAILABLE: Int = 160000
public const val CODE_PAYMENT_IS_NOT_AUTHORIZED: Int = 11116
public const val CODE_ORIGIN_OR_DESTINATION_REGION_CANNOT_BE_CHANGED: Int = 11106
public const val CODE_PRICE_HAS_BEEN_UPDATED_BY_SELLER: Int = 11111
public const val CODE_ANOTHER_USER_IS_CHECKING_OUT: Int = 11110
public const val CODE_HARD_BOUNCE_EMAIL: Int = 11141
public const val CODE_UPDATE_LOCATION_CHANGES_PRICE: Int = 11104
public const val CODE_UPDATE_LOCATION_DISABLES_SHIPPING: Int = 11101
public const val CODE_MISSING_EMAIL: Int = 11140
public const val CODE_SPAM_EMAIL: Int = 11142

public const val CODE_BUY_NOW_CURRENCY_NOT_SUPPORTED: Int = 11130
