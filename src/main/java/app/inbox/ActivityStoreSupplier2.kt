package app.inbox

import com.peldarex.android.myinbox.MyInboxNotificationsFragment

class ActivityStoreSupplier2(
    private val fragment: MyInboxNotificationsFragment,
    private val mode: Int
): () -> Any {
    override fun invoke(): Any {
        // Mode 0 returns the activity's ViewModelStore. Any other mode returns its default
        // creation extras.
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
