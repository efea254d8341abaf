package app.emailsettings

import account.AccountRemoteSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.launch

class EmailSettingsViewModel(private val emailSettingsRepository: EmailSettingsRepository) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val emailFlags = MutableLiveData<Boolean>()
    val saveResult = MutableLiveData<Boolean>()

    private val settingsObserver = SettingsObserver(this, 1)

    /** The account whose e-mail flags the screen shows, as the repository last published it. */
    val account: Account?
        get() = emailSettingsRepository.accountLiveData.value

    // Each switch writes its own account flag when it differs from the shown account's (the loaded account's flags
    // set the switches, which calls these too); the account the server returns is published.
    var sendActivityOnly = false
        set(value) {
            field = value
            if (value != account?.isImmediateEmailOnChatMessageEnabled) saveFlag { it.updateEnoc(value) }
        }
    var marketingOnly = false
        set(value) {
            field = value
            if (value != account?.isEmailSettingsPromoAndDiscountEnabled) saveFlag { it.userFlagUpdate(value) }
        }
    var democraticOnly = false
        set(value) {
            field = value
            if (value != account?.areEmailNotificationsEnabled) saveFlag { it.userStatusUpdate(value) }
        }
    var dailyDigest = false
        set(value) {
            field = value
            if (value != account?.isSendMelleVanAsEmailEnabled) saveFlag { it.userFlagRequest(value) }
        }
    var newsletters = false
        set(value) {
            field = value
            if (value != account?.isSubscribedToNewsletter) saveFlag { it.userNotificationUpdate(value) }
        }

    private fun saveFlag(update: suspend (AccountRemoteSource) -> Account) {
        viewModelScope.launch {
            try {
                emailSettingsRepository.publishAccount(update(emailSettingsRepository.service))
                saveResult.value = true
            } catch (e: Throwable) {
                // a failed update changes nothing, and says so
                saveResult.value = false
            }
        }
    }

    init {
        // Observe the account changes from repository
        emailSettingsRepository.accountLiveData.observeForever(settingsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Clean up observers and pending subscriptions
        emailSettingsRepository.accountLiveData.removeObserver(settingsObserver)
        // Also detaches the repository's observer and disposes its disposables. A disposed
        // CompositeDisposable disposes anything added later, so the repository is unusable after
        // this view model is cleared.
        (emailSettingsRepository.accountRepository.accountState.secondary as MutableLiveData<*>).removeObserver(emailSettingsRepository.accountObserver)
        emailSettingsRepository.disposables.dispose()
    }
}
