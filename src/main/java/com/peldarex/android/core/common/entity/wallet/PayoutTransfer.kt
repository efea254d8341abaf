/*
 * Holds a payout transfer's uuid, amount and currency as NamedValue fields, each starting with a
 * null value under its key constant.
 */
package com.peldarex.android.core.common.entity.wallet

import app.listing2.NamedValue

class PayoutTransfer {

    companion object {
        const val UUID = "uuid"
        const val AMOUNT = "amount"
        const val CURRENCY = "currency"
    }

    var uuid: NamedValue = NamedValue(null, UUID, 14, false)
    var amount: NamedValue = NamedValue(null, AMOUNT, 14, false)
    var currency: NamedValue = NamedValue(null, CURRENCY, 14, false)
}
