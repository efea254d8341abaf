/*
 * Returns the hosting activity's default view model factory. requireActivity throws if the
 * fragment is not attached.
 */
package app.payment.checkout

import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeFactoryFetcher(
    private val fragment: EditProfileHomeFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
