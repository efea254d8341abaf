/*
 * Posts status changes to the ViewModel, with kind choosing the target. Kind 0 posts LOADING to
 * errorState and kind 1 posts LOADING to contentState. Any other kind reads t as a Throwable and
 * posts its errors as ERROR to contentState. Every branch uses postValue, so callers may run on
 * any thread.
 */
package app.zalretra

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

internal class ZalreTraLoadingConsumer(
  private val viewModel: ZalreTraViewModel,
  private val kind: Int,
) : Consumer<Any> {
  override fun accept(t: Any) {
    when (kind) {
      0 -> {
        viewModel.errorState.postValue(StatusResult(LoadState.LOADING, null))
      }
      1 -> {
        viewModel.contentState.postValue(StatusResult(LoadState.LOADING, null))
      }
      else -> {
        viewModel.contentState.postValue(
            StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(t as Throwable)
                .toMutableList()),
        )
      }
    }
  }
}
