package delivery.options.ui

import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity

// kind 0 yields the activity's view model store, otherwise its default creation extras.
internal class ViewModelGetter(
  val activity : DialogDeliveryOptionsActivity,
  val kind : Int
) : Function0<Any> {
  override fun invoke() : Any {
    // Values are read on each invoke, so they reflect the activity at that moment.
    return when (kind) {
      0 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
