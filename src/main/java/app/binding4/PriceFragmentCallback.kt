/*
 * Routes each observed value to one handler of the price fragment, with `branch` choosing the
 * handler. Branches 0 to 2 write user input (price text, chosen currency unit, parsed amount) into
 * the fragment's `priceViewModel`. Branches 3 to 9 write model state back onto the views of the
 * fragment's `binding`, and any other branch shows a maximum-price toast. Every view branch
 * dereferences `binding` with `!!`, so it must only run while the fragment's views exist.
 */
package app.binding4

import com.peldarex.android.feature.listing.ui.DeliveryCostView
import android.widget.TextView
import app.compat.ViewUtils
import app.format.formatLocalizedPrice
import app.listing.UnitEntry
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts
import app.resources6.R
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.math.BigDecimal
import java.util.Currency

/**
 * Shared callback for the observers of [ItemNewPriceFragment]; [branch] selects which one this instance handles.
 */
class PriceFragmentCallback(val fragment: ItemNewPriceFragment, val branch: Int) :
    Function1<Any?, Unit> {
    /**
     * The argument is cast to the type that branch expects, so a value of another type throws a
     * ClassCastException. Any branch number outside 0 to 9 falls to the maximum-price case.
     */
    override fun invoke(it: Any?) {
        when (branch) {
            0 -> {
                val priceViewModel = fragment.priceViewModel
                val priceString = (it as CharSequence).toString()
                priceViewModel.priceData.value = priceString
                Unit
            }
            1 -> {
                val priceModel = fragment.priceViewModel
                // The selected unit's data must be a `Currency`. The currency is then copied to
                // three holders (the live data, the buy-now model and the selling-option
                // component) so they stay in step.
                val currency = (it as UnitEntry).data as Currency
                priceModel.currencyLiveData.value = currency
                priceModel.buyNowViewModel.updateCurrency(currency)
                priceModel.sellingOptionComponentViewModel.currency = currency
                Unit
            }
            2 -> {
                val price = it as BigDecimal
                fragment.priceViewModel.price = price
                Unit
            }
            3 -> {
                val currency = it as Currency?
                if (currency != null) {
                    val allUnits = fragment.buildCurrencyUnits()
                    val entry =
                        allUnits.firstOrNull { unit -> unit.data == currency }
                    // Publishing is switched off only around the programmatic selection and
                    // switched back on after it. If the order were swapped, the update from the
                    // model would be published like a user pick.
                    fragment.binding!!.priceCurrencyInputView.shouldPublishUnitSelected = false
                    fragment.binding!!.priceCurrencyInputView.setSelectedUnit(entry)
                    fragment.binding!!.priceCurrencyInputView.shouldPublishUnitSelected = true
                }
                Unit
            }
            4 -> {
                val value = it as String?
                if (value != null) {
                    // Same guard as the currency branch: value-change publishing is paused only
                    // while the model's text is written into the input.
                    fragment.binding!!.priceCurrencyInputView.shouldPublishValueChanged = false
                    fragment.binding!!.priceCurrencyInputView.setValue(value)
                    fragment.binding!!.priceCurrencyInputView.shouldPublishValueChanged = true
                }
                Unit
            }
            5 -> {
                val pair = it as Pair<*, *>?
                val label: String
                // There are three cases. A pair such as (resId, null) shows the string of that
                // resource id and returns early. A pair such as (x, "4,50") fills
                // `price_for_delivery` with "4,50". A null pair clears the label to "".
                if (pair != null && pair.second == null) {
                    label = fragment.getString((pair.first as Int))
                    (fragment.binding!!.firstView as DeliveryCostView).setDeliveryCostEstimatedLabel(label)
                    return
                } else if (pair != null) {
                    label = fragment.getString(R.string.price_for_delivery, pair.second)
                } else {
                    label = ""
                }
                (fragment.binding!!.firstView as DeliveryCostView).setDeliveryCostEstimatedLabel(label)
            }
            6 -> {
                val visible = it as Boolean
                (fragment.binding!!.firstView as DeliveryCostView).isPostageEstimatorVisible = visible
                Unit
            }
            7 -> {
                val result = it as StatusResult<*>?
                if (result != null && result.state == LoadState.ERROR) {
                    (fragment.activity)?.let { activity ->
                        val priceError: PeldarexError? = CommonUtils.findFieldError("price", result.errors)
                        // Only an error for the "price" field is shown on the input. It is then
                        // marked retryable.
                        priceError?.let { error ->
                            fragment.binding!!.priceCurrencyInputView.error = error.getDisplayMessage(activity)
                            error.retryable = true
                        }
                    }
                }
                Unit
            }
            8 -> {
                // Focus moves to the price input only when the named field is "price"; other field
                // names are ignored.
                if ((it as String?) == "price") {
                    fragment.binding!!.priceCurrencyInputView.requestFocus()
                }
                Unit
            }
            9 -> {
                val category = it as Category?
                if (category == null || !category.isHousingRentCategory() && !category.isHousingShareCategory()) {
                    fragment.priceViewModel.let {
                        // Shipping settings are read only once `shippingSettingsLoaded` holds a
                        // value; before that they count as absent.
                        val shippingSettings: ShippingSettings? = if (it.buyNowViewModel.shippingSettingsLoaded.value != null) {
                            it.buyNowViewModel.shippingSettingsLive.value as ShippingSettings?
                        } else {
                            null
                        }

                        // Categories excluded from shipping get no "excluding postage" suffix
                        if (shippingSettings != null && shippingSettings.enabled) {
                            // "Excluding postage" is shown only when shipping is enabled and the
                            // category key is not in `categoryIdsExcluded`. A null category also
                            // qualifies.
                            if (category == null || !shippingSettings.categoryIdsExcluded.contains(category.key)) {
                                val label =
                                        fragment.resources.getString(R.string.excluding_postage)
                                fragment.binding!!.priceCurrencyInputView.setRightText(label)
                                // Leaving the `let` here skips the suffix clearing below. That
                                // clearing runs only when no postage text applies.
                                return@let
                            }
                        }
                        fragment.binding!!.priceCurrencyInputView.binding.inputLayout.setSuffixText(null)
                    }
                } else {
                    val label = fragment.getString(R.string.Price_per_month)
                    fragment.binding!!.priceCurrencyInputView.setRightText(label)
                }
                category?.let {
                    // If the category has no selling options or no transactable option, the whole
                    // delivery-cost section below is skipped.
                    val estimationEnabled = category.sellingOptions?.transactable?.enabled ?: return@let
                    (fragment.binding!!.firstView as DeliveryCostView).deliveryPrice = it.deliveryPrice
                    (fragment.binding!!.firstView as DeliveryCostView).isPostageEstimatorVisible = estimationEnabled

                    // The context must be the fragment's `FragmentContextWrapper`, or the cast
                    // fails. With no context attached, `fallbackLabel` is null.
                    val fallbackLabel =
                            fragment.context?.let {
                                formatLocalizedPrice(
                                        it as ViewComponentManager.FragmentContextWrapper,
                                        category.deliveryPrice.default,
                                        fragment.priceViewModel.currencyLiveData.value?.currencyCode
                                )
                            }
                    (fragment.binding!!.firstView as DeliveryCostView).setDeliveryCostEstimatedLabel(fallbackLabel.toString())

                    (fragment.binding!!.firstView as DeliveryCostView).findViewById<TextView>(R.id.deliveryCostExplainedLabel)
                            .text =
                            fragment.getString(
                                    R.string.postage_delivery_estimation_explained,
                                    category.name,
                                    ViewUtils.formatCurrencyDefault(
                                            category.deliveryPrice.default,
                                            fragment.priceViewModel.currencyLiveData.value?.currencyCode
                                    )
                            )
                    // When estimation is enabled, the category's default delivery price is written
                    // into the view model's `price`, overwriting the value that branch 2 set.
                    if (estimationEnabled)
                        fragment.priceViewModel.price =
                                category.deliveryPrice.default
                }
                Unit
            }
            else -> {
                // The message combines the current currency's symbol and the maximum amount.
                // Without a context, `message` is null and an empty toast text is passed instead.
                val maxPrice = it as BigDecimal
                val message = fragment.context?.getString(
                    R.string.shipping_price_max_error,
                    fragment.priceViewModel.currencyLiveData.value?.symbol,
                    maxPrice
                )
                MessageBroadcasts.showFragmentToastText(
                    fragment,
                    message ?: ""
                )
            }
        }
    }
}
