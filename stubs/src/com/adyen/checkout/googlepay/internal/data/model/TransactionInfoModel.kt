// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the transaction part of a Google Pay request.
package com.adyen.checkout.googlepay.internal.data.model

data class TransactionInfoModel(
    val currencyCode: String?,
    val countryCode: String?,
    val transactionId: String?,
    val totalPriceStatus: String?,
    var totalPrice: String?,
    val totalPriceLabel: String?,
    val checkoutOption: String?,
)
