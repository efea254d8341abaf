/*
 * Converts nullable strings: null becomes BigDecimal "0.00" or the EUR currency, and any other
 * string is parsed as given.
 */
@file:JvmName("ShippingOptionKt")

package com.peldarex.android.core.common.entity.item

import java.math.BigDecimal
import java.util.Currency

fun String?.toBigDecimal(): BigDecimal {
    return BigDecimal(this ?: "0.00")
}

fun String?.toCurrency(): Currency {
    return Currency.getInstance(this ?: "EUR")
}
