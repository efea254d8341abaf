/*
 * Inflates the selling_option_component layout into this ConstraintLayout and defines
 * SellingOptionState, the flags and delivery data that decide how a selling option card is shown.
 * Three object states are fixed presets with no price or currency. SelectedState derives its flags
 * from the chosen delivery information.
 */
package com.peldarex.elisa.listing.buyer_options

import base.app.main.listing.R
import base.app.main.listing.options.SelectedDeliveryInformation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import java.math.BigDecimal
import java.util.Currency

class SellingOptionComponentView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  init {
    // Passing this as the root attaches the inflated children directly to this layout.
    inflate(context, R.layout.selling_option_component, this)
  }

  /**
   * isChecked is the only mutable field. On the shared objects (EmptyState, DeliveryState,
   * DefaultState), a change to it is seen by every holder of that object.
   */
  sealed class SellingOptionState(
    val isSecureDeliveryAvailable: Boolean,
    val isDeliveryOptionSelected: Boolean,
    val isTransactionEnabled: Boolean,
    val isDeliveryEnabled: Boolean,
    val isCheckable: Boolean = true,
    var isChecked: Boolean = false,
    val isCollectionEnabled: Boolean = true,
    val isDeliveryEstimateShown: Boolean = false,
    val isCollection: Boolean = false,
    val shippingPrice: BigDecimal? = null,
    val currency: Currency? = null,
    val isCollectionSelected: Boolean? = false
  ) {

    /**
     * This is the only preset with delivery disabled. It is also checkable.
     */
    object EmptyState : SellingOptionState(
        isSecureDeliveryAvailable = true,
        isDeliveryOptionSelected = false,
        isTransactionEnabled = false,
        isDeliveryEnabled = false,
        isDeliveryEstimateShown = false
    )

    /**
     * It differs from DefaultState only in isCheckable being false.
     */
    object DeliveryState : SellingOptionState(
        isSecureDeliveryAvailable = true,
        isDeliveryOptionSelected = false,
        isTransactionEnabled = false,
        isDeliveryEnabled = true,
        isCheckable = false,
        isDeliveryEstimateShown = false
    )

    object DefaultState : SellingOptionState(
        isSecureDeliveryAvailable = true,
        isDeliveryOptionSelected = false,
        isTransactionEnabled = false,
        isDeliveryEnabled = true,
        isDeliveryEstimateShown = false
    )

    /**
     * isEnabled sets both isChecked and isCollectionEnabled; for example, SelectedState(false,
     * info) gives an unchecked card with collection disabled. Transaction, collection and
     * shippingPrice come from info.deliveryInformation, while currency and collectionSelected come
     * from info itself. It is the only state with isSecureDeliveryAvailable false.
     */
    class SelectedState(
      isEnabled: Boolean,
      deliveryInformationSelected: SelectedDeliveryInformation
    ) : SellingOptionState(
        isSecureDeliveryAvailable = false,
        isDeliveryOptionSelected = true,
        isTransactionEnabled = deliveryInformationSelected.deliveryInformation.transaction,
        isDeliveryEnabled = true,
        isChecked = isEnabled,
        isCollectionEnabled = isEnabled,
        isDeliveryEstimateShown = true,
        isCollection = deliveryInformationSelected.deliveryInformation.collection,
        shippingPrice = deliveryInformationSelected.deliveryInformation.shippingPrice,
        currency = deliveryInformationSelected.currency,
        isCollectionSelected = deliveryInformationSelected.collectionSelected
    )
  }
}
