/*
 * Applies a loaded or failed content result to the ViewModel's state, with kind choosing the
 * branch. Kind 0 reads t as a Throwable and sets an ERROR status with its errors on errorState.
 * Any other kind first posts to hasNoReasons whether the content lacks CancelReason rows, then
 * posts a SUCCESS status carrying the content to contentState.
 */
package app.zalretra

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.core.common.entity.item.CancelReason
import io.reactivex.rxjava3.functions.Consumer

internal class ZalreTraContentConsumer(
  private val viewModel: ZalreTraViewModel,
  private val kind: Int,
) : Consumer<Any> {
  /**
   * kind 0 sets errorState.value directly, while the other branch posts. Any kind other than 0
   * requires t to be ZalreTraContent.
   */
  override fun accept(t: Any) {
    when (kind) {
      0 -> {
        viewModel.errorState.value = StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(t as Throwable)
            .toMutableList())
      }
      else -> {
        val myContent = t as ZalreTraContent
        // hasReasons turns true at the first CancelReason row and stays true. With an empty rows
        // list it stays false, so hasNoReasons is posted as true.
        var hasReasons = false
        myContent.rows.forEach {
          hasReasons = hasReasons || (it is CancelReason)
        }
        viewModel.hasNoReasons.postValue(!hasReasons)
        viewModel.contentState.postValue(StatusResult(LoadState.SUCCESS, myContent))
      }
    }
  }
}
