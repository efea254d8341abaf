/*
 * Writes load status into the view model's LiveData: kind 0 posts LOADING with no data, and any
 * other kind posts ERROR with errors taken from the received Throwable.
 */
package app.alvavel

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

// kind 0 reports loading when subscribed, any other value reports the received error
class StateConsumer(
  private val viewModel: DeliveryPriceViewModel,
  private val kind: Int
) : Consumer<Any> {

  override fun accept(t: Any) {
    when (kind) {
      // LiveData.value may only be set on the main thread, so this consumer must run there.
      0 -> viewModel.liveState.value = StatusResult(LoadState.LOADING, null)
      else -> {
        // A non-Throwable value throws ClassCastException here.
        val errors = CommonUtils.getErrors(t as Throwable)
        viewModel.liveState.value = StatusResult(
          LoadState.ERROR,
          errors = errors.toMutableList()
        )
      }
    }
  }
}
