package N8

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.AdsPersonalisationLevel
import com.peldarex.elisa.settings.PrivacySettingsViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the loaded account on the view model and selects the row of its stored level. */
class AccountLoadedHandler(private val viewModel: PrivacySettingsViewModel) : Consumer<Account> {

    override fun accept(account: Account) {
        viewModel.account = account
        when (account.adsPersonalisationLevel) {
            AdsPersonalisationLevel.MOST_RELEVANT -> viewModel.selectMostRelevant()
            AdsPersonalisationLevel.LEAST_RELEVANT -> viewModel.selectLeastRelevant()
            else -> Unit
        }
    }
}
