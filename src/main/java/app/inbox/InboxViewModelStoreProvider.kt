/*
 * A no-argument lambda that reads from the fragment's host activity. Index 0 and index 2 return
 * its ViewModelStore, while index 1 and every other index return its default creation extras.
 * requireActivity throws if the fragment is not attached.
 */
package app.inbox

import com.peldarex.android.myinbox.MyInboxFragment
import kotlin.jvm.internal.Lambda

// Supplies the activity's ViewModelStore or its creation extras, depending on index
    class InboxViewModelStoreProvider(val fragment: MyInboxFragment, val index: Int) : Lambda<Any?>(0),
        () -> Any? {
        override fun invoke(): Any? {
            return when (index) {
                2 -> fragment.requireActivity().viewModelStore
                0 -> fragment.requireActivity().viewModelStore
                1 -> fragment.requireActivity().defaultViewModelCreationExtras
                else -> fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
