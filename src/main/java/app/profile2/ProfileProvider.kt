package app.profile2

import androidx.lifecycle.viewModelScope
import com.peldarex.android.profile.ProfileFragment
import com.peldarex.android.profile.util.MessageReceiver
import kotlinx.coroutines.launch

/**
 * ProfileFragment's small functions; kind picks one. 0 builds the fragment's badge receiver; any
 * other value is that receiver's callback and reloads the watchlist counts, as onResume does.
 */
class ProfileProvider<T>(private val fragment: ProfileFragment, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> MessageReceiver(ProfileProvider<Unit>(fragment, 1)) as T
        else -> {
            with(fragment.profileViewModel) {
                viewModelScope.launch { WatchlistInfoCoroutine(this@with).invoke(this) }
            }
            Unit as T
        }
    }
}
