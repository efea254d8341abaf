package com.peldarex.elisa.listing.buyer_options

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionCardView
import sellingoptions.SecureDeliveryEnabled
import sellingoptions.SecureDeliveryHidden
import sellingoptions.SecureDeliveryState
import com.peldarex.android.core.common.entity.DeliveryPrice as CardDeliveryPrice
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionAdditionalInformation as CardInformation

// What the selling-option sheet asks of its two cards, over the card's own views.

/** The card's on/off switch. */
val SellingOptionCardView.sellingOptionCardSwitch: SwitchMaterial
    get() = switchView

/** Whether the user left the option on. */
fun SellingOptionCardView.sellingOptionChecked(): Boolean = switchView.isChecked

/** Shows the category, currency and prices in the secure-delivery card's delivery cost row. */
fun SellingOptionCardView.setSellingOptionAdditionalInformation(information: SellingOptionAdditionalInformation) {
    val price = information.deliveryPrice
    deliveryCostView.setSellingOptionAdditionalInformation(
        CardInformation(CardDeliveryPrice(price.default, price.minValue, price.maxValue), information.currency,
            information.categoryName, information.shippingPrice)
    )
}

/**
 * Shows the secure-delivery state: hidden, available, or unavailable (switched off and locked).
 */
fun SellingOptionCardView.setState(state: SecureDeliveryState) {
    visibility = if (state is SecureDeliveryHidden) View.GONE else View.VISIBLE
    val available = state is SecureDeliveryEnabled
    if (!available) setChecked(false)
    switchView.isEnabled = available
}

/** The delivery cost row's "help me estimate" button runs [block]. */
fun SellingOptionCardView.setOnLaunchDeliveryPriceEstimatorBottomSheet(block: () -> Unit) {
    deliveryCostView.setOnHelpMeEstimateButtonClicked(block)
}

/**
 * Keeps at least one option on: turning this card off while every other card beside it is off
 * turns it back on and runs [block] (the sheet's alert).
 */
fun SellingOptionCardView.setOnCheckAtLeastOneOptionSelected(block: () -> Unit) {
    switchView.setOnCheckedChangeListener { _, isChecked ->
        val others = (parent as? ViewGroup)?.children?.filterIsInstance<SellingOptionCardView>()?.filter { it !== this }
        if (!isChecked && others.orEmpty().none { it.switchView.isChecked }) {
            switchView.isChecked = true
            block()
        } else {
            setChecked(isChecked)
        }
    }
}
