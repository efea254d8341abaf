/*
 * Lets callers fetch the unrestriction activity's default ViewModel factory lazily, reading it
 * from the activity at each invocation.
 */
package app.restriction

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity

internal class UnrestrictionFactoryProvider(
    private val activity: UnrestrictionActionActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
