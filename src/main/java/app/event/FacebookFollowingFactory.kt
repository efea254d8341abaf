/*
 * Supplies the activity's default ViewModelProvider.Factory through a no-argument function, so the
 * factory is fetched only when invoked.
 */
package app.event

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.follow.FacebookFollowingActivity

class FacebookFollowingFactory(private final val activity: FacebookFollowingActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
