package app.emailsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EmailSettingsViewModel(private val emailSettingsRepository: EmailSettingsRepository) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val emailFlags = MutableLiveData<Boolean>()
    val saveResult = MutableLiveData<Boolean>()

    private val settingsObserver = SettingsObserver(this, 1)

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
