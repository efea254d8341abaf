/*
 * Holds the repositories and billing objects that the settings consumers and callbacks reach
 * through the activity, plus the one-shot LiveData events they post to.
 */
package app.account.settings

import androidx.lifecycle.ViewModel
import app.billing2.IapController
import app.ping.PrefsStore as ConfigRepository
import app.livedata.events.SingleLiveEvent
import app.account.AccountRepository

/**
 * An account settings view model used to interact with & manage account settings related stuff.
 */
class AccountSettingsViewModel constructor(
    val accountRepository: AccountRepository,
    val configRepository: ConfigRepository?,
    val peldarexBiller: IapController,
    val billingHelper: account.AccountRepository?
) : ViewModel() {

    val loading: SingleLiveEvent<*> = SingleLiveEvent<Any?>()
    val saved: SingleLiveEvent<*> = SingleLiveEvent<Any?>()
    /**
     * Posted with the account's terms text, or with an empty string when the account has none.
     */
    val terms: SingleLiveEvent<String> = SingleLiveEvent<String>()
    /**
     * Receives the error list built from any thrown failure.
     */
    val errors: SingleLiveEvent<List<*>> = SingleLiveEvent<List<*>>()
}
