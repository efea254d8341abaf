package app.inbox

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.myinbox.MyInboxNotificationsFragment

/**
 * The factory is read lazily. requireActivity throws if the fragment is not attached.
 */
class ActivityFactorySupplier(private val fragment: MyInboxNotificationsFragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
