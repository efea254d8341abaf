/*
 * Success and error callbacks for ShippingQuoteViewModel's Rx streams, writing the results into
 * its LiveData. A quote list clears the loading flag, marks the previously chosen service and is
 * published as SUCCESS. An address with a postcode is published on postcodeState and then starts a
 * quote load for that postcode; the answer returns through kind 0.
 */
package app.address.input

import app.collections.CollectionUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for shipping quotes (kind 0), a shipping address (kind 1) or an error (other kinds).
 */
class ShippingQuoteConsumer(
    val viewModel: ShippingQuoteViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                // loadPostcode success - list of ItemShippingPriceQuote
                val quotes = obj as List<ItemShippingPriceQuote>
                viewModel.resultStream.setValue(false)

                // With no selectedPostage, the quotes keep the isSelected values they arrived
                // with. Otherwise each quote is matched by id: a selected service id of 7 sets
                // only quote 7 to true and every other quote to false.
                if (viewModel.selectedPostage != null) {
                    for (q in quotes) {
                        q.isSelected = q.id == viewModel.selectedPostage?.selectedService?.id
                    }
                }

                viewModel.quotesState.setValue(StatusResult(LoadState.SUCCESS, quotes))
            }
            1 -> {
                val addressResponse = obj as ShippingAddress
                val postcode = addressResponse.postcode
                if (postcode != null && postcode.length > 0) {
                    viewModel.postcodeState.setValue(StatusResult(LoadState.SUCCESS, addressResponse))
                    viewModel.loadPostcode(postcode, true)
                }
            }
            else -> {
                val throwable = obj as Throwable
                viewModel.resultStream.setValue(false)
                viewModel.quotesState.setValue(
                    StatusResult(LoadState.ERROR, null, CollectionUtils.copyList(CommonUtils.getErrors(throwable)))
                )
                viewModel.errorState.setValue(
                    StatusResult(LoadState.ERROR, null, CollectionUtils.copyList(CommonUtils.getErrors(throwable)))
                )
            }
        }
    }
}
