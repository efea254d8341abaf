/*
 * Gives the activity-scoped default factory and throws through requireActivity when the fragment
 * is detached.
 */
package app.payment.checkout

import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeFactoryResolver(
    private val fragment: EditProfileHomeFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
