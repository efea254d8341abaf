/*
 * Observer callbacks for PostcodeInputActivity, with the constructor's branch number choosing the
 * reaction. Address results fill the postcode field, and shipping-quote results build and
 * reconcile a list of courier rows. A boolean shows a waiting hint, a submit status hides the
 * sheet, and a plain string syncs the postcode text. The quote branch keeps courierOptions in step
 * with the latest quote list, using each quote id as the tag of its row: matching rows are
 * updated, new ones inflated and rows whose tag is gone removed. Null statuses return early, so
 * showPostcodeHint runs only for non-null statuses in branches 0 and 1.
 */
package app.address.input

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.dialog.PostcodeInputActivity

class PostcodeInputCallback(
    val activity: PostcodeInputActivity,
    private val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (branch) {
            0 -> {
                val status = p1 as StatusResult<ShippingAddress>?
                if (status == null) return

                val state = status.state
                when (state) {
                    LoadState.SUCCESS -> {
                        val address: ShippingAddress? = status.data
                        if (address != null) {
                            activity.binding.postcodeInput.setText(address.postcode)
                        }
                    }
                    LoadState.ERROR -> {
                        activity.handleErrors(status.errors)
                    }
                    // A loading address reuses the courier-options loading state as its progress
                    // feedback.
                    LoadState.LOADING -> {
                        activity.setCourierOptionsLoading(isLoading = true)
                    }
                }
                // Runs for every state, not only success.
                activity.showPostcodeHint()
                Unit
            }
            1 -> {
                val status = p1 as StatusResult<List<ItemShippingPriceQuote>>?
                if (status == null) return

                val state = status.state
                when (state) {
                    LoadState.SUCCESS -> {
                        val quotes: List<ItemShippingPriceQuote>? = status.data
                        if (quotes != null) {
                            // The loading state is cleared only when the quote list is non-null;
                            // SUCCESS with null data leaves it as it was.
                            activity.setCourierOptionsLoading(false)

                            val viewModel = this@PostcodeInputCallback.activity.viewModel
                            val postcode: String = activity.binding.postcodeInput.text.toString()
                            // Rows are shown only when there is at least one quote and the current
                            // field text passes isValidPostcode; otherwise the list is hidden and
                            // the hint shown, but existing rows stay attached.
                            if (quotes.isNotEmpty() && ShippingQuoteViewModel.isValidPostcode(postcode)) {
                                activity.setHintVisible(visible = false)

                                for (quote: ItemShippingPriceQuote in quotes) {
                                    // Rows are found by the quote id set as their tag when
                                    // inflated; a match only has its check state refreshed, and
                                    // its price and logo stay as first drawn.
                                    val existingView: View? = activity.binding.courierOptions.findViewWithTag(quote.id)
                                    if (existingView != null) {
                                        // update
                                        val selected = quote.isSelected
                                        val checkButton = existingView.findViewById<ImageButton>(ViewIds.courierCheck)
                                        checkButton.setSelected(selected)
                                    } else {
                                        val layout = activity.binding.courierOptions
                                        // Inflated without a parent, so the row is attached only
                                        // by addView; the activity itself receives row clicks.
                                        val row = View.inflate(this@PostcodeInputCallback.activity, Layout2.couriers_postcode_row, null as ViewGroup?)
                                        val radioButton = row.findViewById<ImageButton>(ViewIds.courierCheck)
                                        val logoView = row.findViewById<ImageView>(ViewIds.courierLogo)
                                        val priceView = row.findViewById<TextView>(ViewIds.courierPrice)
                                        radioButton.setSelected(quote.isSelected)

                                        // The logo is loaded from a remote URL built from assetId;
                                        // on failure, ids containing "collect" or "parcel"
                                        // (ignoring case) get a local drawable, and any other id
                                        // passes -1.
                                        Glide.with(this@PostcodeInputCallback.activity)
                                            .load("https://assets.peldarex.com/icons/app/shipping/logos/" + quote.assetId + ".png")
                                            .error(
                                                if (quote.id.contains("collect", true)) DrawableResources.delivery_logo_collect
                                                else if (quote.id.contains("parcel", true)) DrawableResources.delivery_logo_parcel_force
                                                else -1
                                            )
                                            .into(logoView)

                                        priceView.setText(quote.formattedPrice())
                                        row.setOnClickListener(this@PostcodeInputCallback.activity)
                                        row.setTag(quote.id)
                                        layout.addView(row)
                                    }
                                }

                                // remove old options
                                for (i: Int in activity.binding.courierOptions.getChildCount() - 1 downTo 0) {
                                    // Children are scanned from last to first so removeViewAt does
                                    // not shift indices still to be visited. Example: rows tagged
                                    // a, b, c with quotes [a, c]; i=2 keeps c, i=1 removes b, i=0
                                    // keeps a.
                                    var removed = true
                                    for (quote: ItemShippingPriceQuote in quotes) {
                                        // The tag is compared with == on the quote id, which uses
                                        // equals rather than identity.
                                        if (activity.binding.courierOptions.getChildAt(i).getTag() == quote.id) {
                                            removed = false
                                            break
                                        }
                                    }
                                    if (removed) {
                                        activity.binding.courierOptions.removeViewAt(i)
                                    }
                                }

                                // set single courier
                                val stateNow = viewModel.quotesState.value as StatusResult<*>?
                                val data = if (stateNow != null) stateNow.data as List<*>? else null
                                var singleCourier = false
                                // The single-courier flag reads the list stored in
                                // viewModel.quotesState, not the local quotes, and is true only
                                // when that stored list has exactly one entry.
                                if (stateNow != null && data != null && data.size == 1) {
                                    singleCourier = true
                                }
                                this@PostcodeInputCallback.activity.setSingleCourier(singleCourier)

                                activity.binding.courierOptions.setVisibility(View.VISIBLE)
                            } else {
                                // Hiding the container leaves its rows in place, so they reappear
                                // on the next non-empty valid result.
                                activity.binding.courierOptions.setVisibility(View.GONE)
                                activity.setHintVisible(visible = true)
                            }
                        }
                    }
                    LoadState.ERROR -> {
                        activity.handleErrors(status.errors)
                    }
                    LoadState.LOADING -> {
                        activity.setCourierOptionsLoading(isLoading = true)
                    }
                }

                activity.showPostcodeHint()
                Unit
            }
            2 -> {
                // A non-null cast: unlike the other branches, a null p1 throws here.
                val isUpdated = p1 as Boolean
                if (isUpdated) {
                    activity.binding.hintText.setTextColor(ContextCompat.getColor(activity, ColorResources.sweet_salmon))
                    activity.binding.hintText.setText(activity.resources.getString(StringResources.please_wait_to_see_the_courier_options))
                }
            }
            3 -> {
                val status = p1 as StatusResult<*>?
                if (status == null) return
                val state = status.state
                when (state) {
                    LoadState.SUCCESS -> {
                        // The sheet callback reads isRetryPending once the sheet is hidden and
                        // returns the postage details as an OK result.
                        activity.isRetryPending = true
                        activity.hideBottomSheet()
                    }
                    LoadState.ERROR -> {
                        // ERROR only clears the loading state; no errors are shown from this
                        // branch.
                        activity.setCourierOptionsLoading(isLoading = false)
                    }
                    LoadState.LOADING -> {
                        activity.setCourierOptionsLoading(isLoading = true)
                    }
                }
            }
            else -> {
                // The field is rewritten only when the text differs, since setText would fire the
                // text-change listeners again even for identical text.
                val postcode = p1 as String? ?: return
                if (activity.binding.postcodeInput.text.toString() != postcode) {
                    activity.binding.postcodeInput.setText(postcode, TextView.BufferType.EDITABLE)
                }
            }
        }
    }
}
