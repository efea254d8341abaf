/*
 * Holds the state of the delivery options screen: ids describing the deal, cached fields, load
 * flags, and LiveData for the load result, the item list and the selected option. The consumer and
 * the handler write to the mutable sources, and read-only views are exposed for observing.
 */
package delivery.options.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.DeliveryOptionsContent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch.MultiTaskHandler
import app.compat.SchedulerProvider
import app.livedata.events.StatusResult

internal class DeliveryOptionsViewModel(
  val repository : MultiTaskHandler?,
  val schedulerProvider : SchedulerProvider
) : ViewModel() {

  /**
   * Disposed in onCleared; after that, any disposable added here is disposed immediately.
   */
  val disposables : CompositeDisposable = CompositeDisposable()

  var cachedId : String? = null
  var cachedTitle : String? = null
  var cachedDescription : String? = null
  var cachedSubtitle : String? = null
  var cachedBadgeLabel : String? = null
  var shouldRefresh : Boolean = false
  var wasLoaded : Boolean = false

  /** The deal the options are for; the screen sets them from its extras before loading. */
  var itemId : String = ""
  var buyerId : String = ""
  var sellerId : String = ""
  var chatId : String = ""
  var activityId : String = ""
  /** Whether the screen was opened from the chat, or from the deal summary. */
  var fromChat : Boolean = false
  var fromMelviRio : Boolean = false

  val selectedOption : MutableLiveData<DeliveryItem.Option> = MutableLiveData()
  val resultState : MutableLiveData<StatusResult<DeliveryOptionsContent>> =
    MutableLiveData()
  val optionsState : MutableLiveData<List<DeliveryItem>> = MutableLiveData()

  val resultLiveData : LiveData<StatusResult<DeliveryOptionsContent>> = resultState
  val optionsLiveData : LiveData<List<DeliveryItem>> = optionsState
  /**
   * Emits true whenever a non-null option is set, and false only if null is posted; nothing is
   * emitted before the first selection.
   */
  val selectedOptionUpdates : LiveData<Boolean> = selectedOption.map { it != null }

  public override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}
