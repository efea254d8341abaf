/*
 * Supplies the following activity's default ViewModelProvider.Factory through a no-argument
 * function, fetched only when invoked.
 */
package app.event

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.follow.FollowingActivity

class FollowingFactory(private final val activity: FollowingActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
