/*
 * Supplies the followers activity's default ViewModelProvider.Factory through a no-argument
 * function, fetched only when invoked.
 */
package app.event

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.follow.FollowersActivity

class FollowersFactory(private final val activity: FollowersActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
