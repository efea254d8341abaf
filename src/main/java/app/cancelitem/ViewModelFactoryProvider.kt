/*
 * Hands out the activity's default ViewModelProvider.Factory, which is read from the activity on
 * every call rather than stored.
 */
package app.cancelitem

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity

class ViewModelFactoryProvider(private val activity: CancelItemMsgActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
