package shared.app.feature.wallet

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.elisa.core.entity.wallet.WalletContext

/**
 * Starts the wallet flow from [walletContext]: opens the wallet screen, then tells [onStarted] once it returns, so that the
 * caller can show what changed there (a transfer's new balance) or leave its own screen.
 */
class WalletFlowHelper {

    fun start(activity: Activity, walletContext: WalletContext, onStarted: () -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = (activity as ComponentActivity).activityResultRegistry.register("wallet_flow", ActivityResultContracts.StartActivityForResult()) {
            launcher.unregister()
            onStarted()
        }
        launcher.launch(Intent(activity, WalletActivity::class.java))
    }
}
