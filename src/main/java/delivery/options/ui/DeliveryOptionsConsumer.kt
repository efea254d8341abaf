/*
 * Publishes a successful load to the view model: the content as a SUCCESS status, then its item
 * list, then each selected option. Because postValue keeps only the latest pending value,
 * observers may see only the last option when several are selected.
 */
package delivery.options.ui

import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.DeliveryOptionsContent
import io.reactivex.rxjava3.functions.Consumer
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

internal class DeliveryOptionsConsumer(
  val viewModel : DeliveryOptionsViewModel
) : Consumer<DeliveryOptionsContent> {
  override fun accept(result : DeliveryOptionsContent) {
    viewModel.resultState.postValue(StatusResult(LoadState.SUCCESS, result))
    val options = result.options
    viewModel.optionsState.postValue(options)
    options.filterIsInstance<DeliveryItem.Option>()
      .forEach {
        if (it.selected) {
          viewModel.selectedOption.postValue(it)
        }
      }
  }
}
