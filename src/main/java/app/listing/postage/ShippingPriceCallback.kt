/*
 * Links the shipping price sheet's input field with its view model in both directions. Typed text
 * is parsed into the view model, and observed prices and errors are written back to the
 * UnitValueView. A confirmed price goes to the host context, and then the sheet closes.
 */
package app.listing.postage

import app.compat.ViewUtils as PriceFormatter
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.feature.listing.postageprice.EditShippingPriceBottomSheet
import com.peldarex.android.feature.listing.ui.UnitValueView
import java.math.BigDecimal

// kind 0 shows a new price value, 1 hands a confirmed price to the host, 2 shows a price error, any other kind handles typed text.
class ShippingPriceCallback (
	private val section: EditShippingPriceBottomSheet,
	private val kind: Int,
) : (Any?) -> Unit {
	override fun invoke(it: Any?) {
		when (kind) {
			0 -> {
				val decimal = it as BigDecimal?
				if (decimal != null) {
					// This is read before any write, so the cursor moves to the end only when the
					// field was empty before this update.
					val wasBlank = ((section.binding.shippingPriceInput as UnitValueView).valueInput as TextInputEditText)
						.text.toString().isBlank()
					val current: BigDecimal?
					if (!((section.binding.shippingPriceInput as UnitValueView).valueInput as TextInputEditText)
							.text.toString().isBlank()
					) {
						val text = ((section.binding.shippingPriceInput as UnitValueView).valueInput as TextInputEditText)
							.text.toString()
						// BigDecimal.equals compares scale, so field text "5.0" against a value of
						// 5.00 counts as different and the field is rewritten.
						current = BigDecimal(text)
					} else {
						current = null
					}
					if (current != decimal) {
						(section.binding.shippingPriceInput as UnitValueView).shouldPublishValueChanged = false
						val view = section.binding.shippingPriceInput as UnitValueView
						view.value = PriceFormatter.formatDecimal(decimal)
						(section.binding.shippingPriceInput as UnitValueView).shouldPublishValueChanged = true
					}
					if (wasBlank) {
						val input = (section.binding.shippingPriceInput as UnitValueView).valueInput as TextInputEditText
						val text: CharSequence? = input.text
						input.setSelection(text?.length ?: 0)
					}
				}
			}
			1 -> {
				val decimal = it as BigDecimal?
				if (decimal != null) {
					// The sheet's context must implement ShippingPriceCallbacks, otherwise this
					// cast throws.
					val context = section.context as ShippingPriceCallbacks
					context.onShippingPriceSelected(decimal)
					section.dismiss()
				}
			}
			2 -> {
				val error = it as PriceError?
				if (error != null) {
					val view = section.binding.shippingPriceInput as UnitValueView
					val message = section.getString(error.stringRes, PriceFormatter.formatDecimal(error.limitValue))
					view.setError(message)
				}
			}
			else -> {
				val sequence = it as CharSequence
				val viewModel = section.viewModel()
				try {
					// Blank text marks blank but leaves the last price unchanged. Unparsable text
					// such as "1.2" followed by ".3" throws in BigDecimal and also marks blank
					// without touching the price.
					if (!sequence.isBlank()) {
						viewModel.priceState.value = BigDecimal(sequence.toString())
					}
					viewModel.blank = sequence.isBlank()
				} catch (e: Exception) {
					viewModel.blank = true
				}
			}
		}
		return
	}
}
