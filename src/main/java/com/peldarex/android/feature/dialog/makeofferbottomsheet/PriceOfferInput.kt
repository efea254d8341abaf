package com.peldarex.android.feature.dialog.makeofferbottomsheet

import android.widget.TextView
import app.ui.binding3.FormLayoutBinding

/**
 * Takes the focus value of the make-offer price field: true once the field has lost focus holding
 * a price above zero, which is when the postage is brought up to date for it.
 */
internal fun FormLayoutBinding.priceOfferInputIsValid(focused: Any): Boolean =
    focused == false && ((inputField as TextView).text?.toString()?.toDoubleOrNull() ?: 0.0) > 0.0
