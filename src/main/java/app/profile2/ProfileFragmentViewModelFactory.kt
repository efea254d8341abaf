/*
 * Lazily supplies the host activity's default ViewModel factory to a profile fragment's view
 * models.
 */
package app.profile2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.profile.ProfileFragment

class ProfileFragmentViewModelFactory(private val fragment: ProfileFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws while the fragment is detached from its activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
