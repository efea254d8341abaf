/*
 * Returns either the activity's ViewModel store or its default creation extras, chosen by kind: 0
 * and 2 give the store, 1 and any other value give the extras.
 */
package app.address.input

import com.peldarex.android.dialog.AddressInputActivity

internal class AddressInputStoreProvider(
    private val activity: AddressInputActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
