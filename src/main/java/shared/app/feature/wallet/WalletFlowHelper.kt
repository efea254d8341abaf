package shared.app.feature.wallet

import android.app.Activity
import android.content.Intent
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.elisa.core.entity.wallet.WalletContext

/**
 * Starts the wallet flow from [walletContext]: opens the wallet screen, then tells [onStarted] so that the caller can
 * leave its own screen.
 */
class WalletFlowHelper {

    fun start(activity: Activity, walletContext: WalletContext, onStarted: () -> Unit) {
        activity.startActivity(Intent(activity, WalletActivity::class.java))
        onStarted()
    }
}
