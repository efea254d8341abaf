package app.dispatch3

import app.account.AccountRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.peldarex.android.core.common.entity.Account
import app.compat.SchedulerProvider
import app.resources5.PayPalSettingRepository as PayPalSettingsRepository
import app.dispatch.ServiceConfig
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.emailsettings.SettingsObserver

class PayPalSettingsViewModel(
    val accountUseCase: ServiceConfig,
    val schedulerProvider: SchedulerProvider,
    val accountRepository: AccountRepository,
    val accountLiveData: MutableLiveData<Account?>,
    val payPalSettingsRepository: PayPalSettingsRepository,
    application: Application
) : AndroidViewModel(application) {

    val disposables = CompositeDisposable()
    val accountObserver = SettingsObserver(this, 3)
    val statusLiveData = MutableLiveData<String?>()
    val resultLiveData = MutableLiveData<StatusResult<Boolean?>>()

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it. Without that removal, accountLiveData would keep this ViewModel referenced.
        accountLiveData.observeForever(accountObserver)
    }

    /**
     * The buying, selling and personal data rows. The screen's result observer only shows the
     * PayPal connection state (loading, connected, or disconnected, which closes the screen), so
     * each row posts the account's current connection state to it.
     */
    fun onBuyOptionClicked() = postConnectionState()

    fun onSellOptionClicked() = postConnectionState()

    fun onPersonalDataOptionClicked() = postConnectionState()

    private fun postConnectionState() {
        resultLiveData.value = StatusResult(LoadState.SUCCESS, accountLiveData.value?.payPalConnected)
    }

    override fun onCleared() {
        super.onCleared()
        accountLiveData.removeObserver(accountObserver)
        disposables.clear()
    }
}
