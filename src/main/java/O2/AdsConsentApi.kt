package O2

import account.AccountRemoteSource
import com.peldarex.android.core.common.entity.Account
import com.peldarex.elisa.core.entity.AdsPersonalisationLevel
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.rxMaybe

/**
 * Sends the chosen ads personalisation level for the account to the server.
 */
class AdsConsentApi(private val remoteSource: AccountRemoteSource) {

    /**
     * The account as the server returns it after the update; empty when the account already holds
     * that level, so nothing needs storing.
     */
    fun updateConsent(level: AdsPersonalisationLevel, account: Account): Maybe<Account> = rxMaybe {
        if (account.adsPersonalisationLevel.level == level.level) null
        else remoteSource.updateAdsPersonalisation(level.level)
    }
}
