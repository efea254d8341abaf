/*
 * Hands back the activity's default ViewModel factory on every invoke, through requireActivity,
 * which throws when the fragment is detached.
 */
package app.profile2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.profile.ProfileHeaderFragment

class ProfileFactoryProviderThird(private val fragment: ProfileHeaderFragment):Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
