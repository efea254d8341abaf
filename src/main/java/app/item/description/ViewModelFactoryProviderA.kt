/*
 * Returns the host activity's default ViewModel factory on each call; throws if the fragment is
 * detached.
 */
package app.item.description

import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

class ViewModelFactoryProviderA(val fragment: ItemDescriptionFragment): Function0<Any> {
    override operator fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
