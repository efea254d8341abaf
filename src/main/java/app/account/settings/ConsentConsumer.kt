/*
 * Handles a settings-screen event for either purchases or the consent form, as chosen by kind.
 */
package app.account.settings

import android.widget.TextView
import com.peldarex.android.ui.settings.AccountSettingsActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class ConsentConsumer(view: TextView, private val activity: AccountSettingsActivity,
        private val kind: Int) : Consumer<Unit> {

    override fun accept(u: Unit) {
        when (kind) {
            0 -> {
                val viewModel = activity.settingsViewModel
                val biller = viewModel.peldarexBiller
                val listener = PurchaseListener(viewModel)
                // Register for purchase updates before the stores are fetched
                synchronized(biller.listeners) {
                    biller.listeners.add(listener)
                }
                // Purchases are refreshed only when a billing connection exists, and the refresh
                // runs in the biller's own scope rather than the view model's.
                val connection = biller.billing
                if (connection != null) {
                    biller.scope.launch { connection.refreshPurchases() }
                }
                // Stores are fetched even when there is no connection.
                viewModel.peldarexBiller.fetchStores()
                return
            }
            else -> {
                activity.consentManager.showForm()
                return
            }
        }
    }
}
