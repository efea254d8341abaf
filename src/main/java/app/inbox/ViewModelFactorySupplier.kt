/*
 * Returns the host activity's default view-model factory.
 */
package app.inbox

import com.peldarex.android.myinbox.MyInboxChatsFragment

class ViewModelFactorySupplier(val fragment: MyInboxChatsFragment) : () -> Any {

    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
