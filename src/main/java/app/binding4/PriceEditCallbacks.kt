/*
 * Runs one of eleven numbered UI callbacks, or a fallback for any other number, for the price-edit
 * fragment, chosen by the integer fixed at construction. This lets one class serve many observers
 * and listeners. Each branch casts the untyped argument to the type its source delivers. Branches
 * read and update the fragment's priceViewModel state (currency and price) and push values into
 * two bound views: firstView as a DeliveryCostView and secondView as a
 * UnitValueSecureDeliveryView. Branches 5 and 6 switch the view's publishing off while writing
 * state into it, then switch it back on.
 */
package app.binding4

import android.widget.TextView
import android.widget.Toast
import app.compat.ViewUtils
import app.listing.UnitEntry
import app.listing2.NamedValue
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources6.StringResources
import app.resources6.ViewIds
import app.util.CommonUtils
import checkout.callbacks.PriceFormatter
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.math.BigDecimal
import java.util.Currency

// Callback functions for EditItemNewPriceFragment
class PriceEditCallbacks(
    private val fragment: EditItemNewPriceFragment,
    private val functionType: Int
) : Function1<Any?, Unit> {
    
    /**
     * The argument's runtime type must match the branch: BigDecimal for 0 and 4, Boolean for 1 and
     * 8, CharSequence for 2, UnitEntry for 3, and NamedValue for 5, 6 and the fallback. It is a
     * nullable Pair for 7, a StatusResult for 9 and a nullable String for 10; any other type makes
     * the cast throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (functionType) {
            0 -> { // Shows the maximum shipping price error as a toast
                val price = value as BigDecimal
                // The message is null when the fragment has no context. The currency-symbol
                // argument is null when there is no currency state or its tag is unset, and it is
                // formatted into the string along with the price.
                val message = fragment.context?.let { ctx ->
                    ctx.getString(
                        StringResources.shipping_price_max_error,
                        (fragment.priceViewModel.currencyState.value as NamedValue?)?.tag?.let { currency ->
                            (currency as Currency?)?.symbol
                        },
                        price
                    )
                }
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
            }
            1 -> { // Enables or disables the edit button of the delivery cost view
                val isEnabled = value as Boolean
                val deliveryCostView = fragment.binding.firstView as DeliveryCostView
                deliveryCostView.setEditButtonEnabled(isEnabled)
            }
            2 -> { // This function handles price input text changes
                val inputText = value as CharSequence
                // The price state is changed in place by setting its tag and is not reassigned to
                // the LiveData, so observers of priceState are not notified; if no state exists
                // yet, the text is dropped.
                val priceState = fragment.priceViewModel.priceState.value as NamedValue?
                priceState?.tag = inputText.toString()
            }
            3 -> { // This function handles currency selection and updates
                val selectedUnit = value as UnitEntry
                val priceViewModel = fragment.priceViewModel
                val currency = selectedUnit.data as Currency
                val currencyState = priceViewModel.currencyState
                // When no currency state exists yet, a fresh NamedValue named "currency" is
                // created. Reassigning the value afterwards notifies observers even when the
                // existing object was only mutated.
                val state = currencyState.value as NamedValue? ?: NamedValue(null, "currency")
                state.tag = currency
                currencyState.value = state
                // The same currency is then handed to the buy-now and selling-option view models,
                // so all three hold one currency.
                priceViewModel.buyNowViewModel.setCurrency(currency)
                priceViewModel.sellingOptionComponentViewModel.currency = currency
            }
            4 -> { // Passes the shipping price to the buy-now view model
                val shippingPrice = value as BigDecimal
                val buyNowViewModel = fragment.priceViewModel.buyNowViewModel
                buyNowViewModel.setShippingPrice(shippingPrice)
                // The label is refreshed with the same amount that was just stored as the shipping
                // price.
                buyNowViewModel.updatePriceLabel(shippingPrice)
            }
            5 -> { // Handles currency unit selection and whether it is enabled
                val unitState = value as NamedValue
                val unitValueView = fragment.binding.secondView as UnitValueSecureDeliveryView
                
                if (unitState.isEnabled) {
                    unitValueView.setEnableUnitSelection()
                } else {
                    unitValueView.setDisableUnitSelection()
                }
                
                // Finds the currency unit whose data equals the state's tag. When nothing matches,
                // null is passed to setSelectedUnit.
                val selectedUnit = fragment.buildCurrencyUnits().find { it.data == unitState.tag }
                // Publishing is switched off around setSelectedUnit so the selection made from
                // state is not published as a new selection, and it is switched back on
                // afterwards.
                unitValueView.setShouldPublishUnitSelected(false)
                unitValueView.setSelectedUnit(selectedUnit)
                unitValueView.setShouldPublishUnitSelected(true)
            }
            6 -> { // Handles the price value input and whether it is enabled
                val valueState = value as NamedValue
                val unitValueView = fragment.binding.secondView as UnitValueSecureDeliveryView
                
                if (valueState.isEnabled) {
                    unitValueView.setEnableValueInput()
                } else {
                    unitValueView.setDisableValueInput()
                }
                
                // As with the unit above, value-change publishing is off only while the state's
                // text is written into the input.
                unitValueView.setShouldPublishValueChanged(false)
                unitValueView.setValue(valueState.tag.toString())
                unitValueView.setShouldPublishValueChanged(true)
            }
            7 -> { // This function handles delivery cost estimation display and labels
                val priceData = value as Pair<*, *>?
                val deliveryCostView = fragment.binding.firstView as DeliveryCostView
                
                // There are three cases. For Pair(id, null), the first element is a string
                // resource id whose text is shown as is. For Pair(x, 12.50), 12.50 is formatted
                // into price_for_delivery. A null pair clears the label.
                if (priceData != null && priceData.second == null) {
                    deliveryCostView.setDeliveryCostEstimatedLabel(
                        fragment.getString((priceData.first as Number).toInt())
                    )
                } else {
                    if (priceData != null) {
                        deliveryCostView.setDeliveryCostEstimatedLabel(
                            fragment.getString(StringResources.price_for_delivery, priceData.second)
                        )
                    } else {
                        deliveryCostView.setDeliveryCostEstimatedLabel("")
                    }
                }
            }
            8 -> { // Shows or hides the postage estimator
                val isVisible = value as Boolean
                (fragment.binding.firstView as DeliveryCostView).setPostageEstimatorVisible(isVisible)
            }
            9 -> { // This function handles form validation errors and displays them
                val statusResult = value as StatusResult<*>
                // Only an ERROR result is acted on, and only while the fragment is attached to an
                // activity. The error found for the "price" field is shown on the value input and
                // then marked retryable.
                if (statusResult.state == LoadState.ERROR) {
                    val context = fragment.activity
                    if (context != null) {
                        val error = CommonUtils.findFieldError("price", statusResult.errors)
                        if (error != null) {
                            val message = error.getDisplayMessage(context)
                            (fragment.binding.secondView as UnitValueSecureDeliveryView).setError(message)
                            error.retryable = true
                        }
                    }
                }
            }
            10 -> { // Handles an event for the price input field
                // Only an invalid price field is shaken. Any other field, or null, is ignored.
                val fieldType = value as String?
                if (fieldType == "price") {
                    PriceFormatter.showError(fragment.binding.secondView as UnitValueSecureDeliveryView)
                }
            }
            else -> { // This function handles category-specific shipping option configurations
                // For housing rent or share categories the input gets the per-month text on its
                // right. Any other category, or a null one, clears the input layout's suffix.
                val namedValue = value as NamedValue
                val category = namedValue.tag as Category?

                if (category != null) {
                    if (category.isHousingRentCategory() || category.isHousingShareCategory()) {
                        val monthlyText = fragment.getString(StringResources.Price_per_month)
                        (fragment.binding.secondView as UnitValueSecureDeliveryView).setRightText(monthlyText)
                    } else {
                        (fragment.binding.secondView as UnitValueSecureDeliveryView).binding.valueInputLayout.suffixText = null
                    }
                } else {
                    (fragment.binding.secondView as UnitValueSecureDeliveryView).binding.valueInputLayout.suffixText = null
                }

                val transactable = category?.sellingOptions?.transactable
                // Delivery setup runs only when the category has a transactable selling option.
                // Its enabled flag alone decides whether the postage estimator is visible.
                if (category != null && transactable != null) {

                    val isTransactableEnabled = transactable.enabled

                    val deliveryCostView = fragment.binding.firstView as DeliveryCostView
                    deliveryCostView.setDeliveryPrice(category.deliveryPrice)
                    deliveryCostView.setPostageEstimatorVisible(isTransactableEnabled)

                    // The category's default delivery price is formatted with the current
                    // currency's code, which is null when no currency is set. The result is null
                    // when the fragment has no context.
                    val priceText = fragment.context?.let { ctx ->
                        (ctx as ViewComponentManager.FragmentContextWrapper).formatPrice(
                            category.deliveryPrice.default,
                            (fragment.priceViewModel.currencyState.value as NamedValue?)?.tag?.let {
                                (it as Currency).currencyCode
                            }
                        )
                    }
                    deliveryCostView.setDeliveryCostEstimatedLabel(priceText.toString())

                    // The explanation label inside the delivery cost view combines the category
                    // name with the default delivery price formatted by
                    // ViewUtils.formatCurrencyDefault.
                    val explainedLabel = deliveryCostView.findViewById<TextView>(ViewIds.deliveryCostExplainedLabel)
                    val categoryName = category.name
                    val deliveryPrice = ViewUtils.formatCurrencyDefault(
                        category.deliveryPrice.default,
                        (fragment.priceViewModel.currencyState.value as NamedValue?)?.tag?.let {
                            (it as Currency).currencyCode
                        }
                    )
                    explainedLabel.text = fragment.getString(
                        StringResources.postage_delivery_estimation_explained,
                        categoryName, deliveryPrice
                    )
                }
            }
        }
    }
}
