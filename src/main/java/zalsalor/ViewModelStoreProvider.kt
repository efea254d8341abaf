/*
 * A no-argument function object whose kind picks what it returns from the activity: 0 gives its
 * ViewModelStore, and any other value gives its default creation extras.
 */
package zalsalor

import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val activity: ZalsaLorActivity,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
