/*
 * Consumer on a DoubleConfirmationViewHolder. Type 0 shows the activity's cancel dialog with true.
 * Any other type launches refreshDialog in the view model's coroutine scope.
 */
package app.itemdialog

import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class ItemDialogRefreshConsumer(
  private val host: DoubleConfirmationViewHolder,
  private val type: Int,
) : Consumer<Unit> {

  override fun accept(u: Unit) {
    when (type) {
      0 -> host.activity.showCancelDialog(true)

      else -> with(host.activity.viewModel) { viewModelScope.launch { refreshDialog() } }
    }
  }
}
