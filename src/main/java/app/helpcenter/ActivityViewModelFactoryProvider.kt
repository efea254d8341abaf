/*
 * Hands out the activity's default ViewModelProvider.Factory, reading the property again on each
 * invoke.
 */
package app.helpcenter

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity

internal class ActivityViewModelFactoryProvider(
    private val activity: TransactionalHelpCenterActivity
) : Function0<ViewModelProvider.Factory> by {
    activity.defaultViewModelProviderFactory
}
