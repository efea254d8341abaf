/*
 * Supplies the hosting activity's default ViewModel provider factory on demand, throwing from
 * requireActivity if the fragment is not attached.
 */
package app.profile2

import com.peldarex.android.profile.ProfileFragment

class ActivityViewModelFactorySupplier(private val fragment: ProfileFragment): Function0<Any?> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
