/*
 * Returns, on each call, the activity's ViewModelStore for kind 0 or its default creation extras
 * for any other kind. The result is typed Any?, so callers must cast it.
 */
package app.zalretra

import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity

internal class ZalreTraStoreProvider(
  private val activity: ZalreTraActivity,
  private val kind: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        return activity.viewModelStore
      }
      else -> {
        return activity.defaultViewModelCreationExtras
      }
    }
  }
}
