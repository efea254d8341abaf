/*
 * Supplies, by kind, the hosting activity's view model store (kinds 0 and 2), its default creation
 * extras (kinds 1 and 3), or the fragment itself for any other kind.
 */
package app.payment.checkout

import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeStoreProvider(
    private val fragment: EditProfileHomeFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // requireActivity makes every activity-based kind throw while the fragment is
            // detached.
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().viewModelStore
            3 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment
        }
    }
}
