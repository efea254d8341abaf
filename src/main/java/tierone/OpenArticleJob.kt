package tierone

import app.wallet.BuyNowViewModel
import app.wallet.fetchWalletSetupArticle
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the wallet-setup help article's id through the KYC view model and hands it to onOpen;
 * a failed load posts the view model's errors.
 */
internal class OpenArticleJob(
    private val viewModel: BuyNowViewModel,
    private val onOpen: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchWalletSetupArticle(onOpen)
    }
}
