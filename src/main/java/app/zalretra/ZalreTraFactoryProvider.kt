/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so the lookup waits
 * until a caller asks for it.
 */
package app.zalretra

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity

internal class ZalreTraFactoryProvider(
  private val activity: ZalreTraActivity,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
