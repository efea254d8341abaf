/*
 * Returns the followers activity's ViewModelStore for kind 0 and its default creation extras
 * otherwise, typed as Any.
 */
package app.event

import com.peldarex.android.settings.follow.FollowersActivity

class FollowersStoreProvider(private final val activity: FollowersActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
