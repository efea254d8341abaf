/*
 * Treats an amount as absent when its currency is "NONE" or its value is -1.
 */
package app.checkout.common

import com.adyen.checkout.components.core.Amount

fun Amount.isNoAmount() = currency == "NONE" || value == -1L
