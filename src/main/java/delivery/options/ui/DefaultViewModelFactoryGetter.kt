/*
 * Supplies the activity's default view model factory on demand, reading it from the activity each
 * time invoke is called.
 */
package delivery.options.ui

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity

internal class DefaultViewModelFactoryGetter(val activity : DialogDeliveryOptionsActivity)
  : Function0<ViewModelProvider.Factory> {
  override fun invoke() : ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
