/*
 * Parses nullable strings, using "0.00" or "EUR" when the string is null. A malformed value still
 * throws.
 */
@file:JvmName("ShippingOptionKt")

package com.peldarex.elisa.core.entity.item

import java.math.BigDecimal
import java.util.Currency

fun String?.toBigDecimal() = BigDecimal(this ?: "0.00")

fun String?.toCurrency(): Currency = Currency.getInstance(this ?: "EUR")
