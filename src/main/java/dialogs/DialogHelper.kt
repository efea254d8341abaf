package dialogs

import androidx.lifecycle.viewModelScope
import app.bridge.ActionRouter
import app.wallet.fetchWalletSetupArticle
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import javax.inject.Inject
import kotlinx.coroutines.launch

class DialogHelper @Inject constructor(private val navigator: ActionRouter) {

    /** The KYC form's help item opens the wallet-setup help article; a failed load posts the view model's errors. */
    fun showHelpDialog(activity: KYCTier1Activity) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.fetchWalletSetupArticle { navigator.openHelpArticle(activity, it) }
        }
    }
}
