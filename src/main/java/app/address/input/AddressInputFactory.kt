/*
 * Wraps the address input activity so that calling this object returns that activity's default
 * ViewModel provider factory, read at each call.
 */
package app.address.input

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.dialog.AddressInputActivity

internal class AddressInputFactory(
    private val activity: AddressInputActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
