/*
 * A Function0 that returns ItemDialogActivity's defaultViewModelProviderFactory on each invoke and
 * adds no factory logic of its own.
 */
package app.address.input

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.dialog.ItemDialogActivity

class ItemDialogFactoryProvider(private val activity: ItemDialogActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
