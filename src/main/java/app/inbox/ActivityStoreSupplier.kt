/*
 * Returns the host activity's view-model store for kind 0, or its default creation extras for any
 * other kind.
 */
package app.inbox

import com.peldarex.android.myinbox.MyInboxChatsFragment

class ActivityStoreSupplier(val fragment: MyInboxChatsFragment,
val kind : Int) : () -> Any {

    override fun invoke(): Any = when(kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }

}
