/*
 * Returns the activity's viewModelStore for ids 0 and 2 and its default creation extras for any
 * other id, read again on each invoke.
 */
package app.resources8

import com.peldarex.android.feature.address.AddressActivity

internal class ViewModelStoreOrExtrasGetter(private val activity: AddressActivity, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
