package verificationcode

import acceptoffer.ActivityActionConsumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.compat.SchedulerProvider
import app.dispatch.ResponseMapper
import app.inbox.EventDispatcher
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.country.Country
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import support.SupportRepository

/**
 * The SMS code step of the phone verification. The phone number and country are the screen's
 * intent extras ("telephone_number", "selected_country"). A code check goes through
 * EventDispatcher kind 28 on success and ActivityActionConsumer kind 18 on failure.
 */
class PhoneVerificationViewModel(
    val repository: SupportRepository,
    val schedulerProvider: SchedulerProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val resultLiveData = MutableLiveData<StatusResult<Boolean>>()

    val loadFailed = MutableLiveData<Boolean>()

    /** True while a code check runs. */
    val progress: LiveData<Boolean> = resultLiveData.map { it.state == LoadState.LOADING }

    /** The outcome of a finished code check. */
    val result: LiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        addSource(resultLiveData) { if (it.state == LoadState.SUCCESS) value = it.data }
    }

    fun sendCode(code: String) {
        resultLiveData.value = StatusResult(LoadState.LOADING, null)
        val disposable = repository.api.verifySmsCode(code).map(ResponseMapper.checkSuccessUpdate)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventDispatcher(this, 28), ActivityActionConsumer(this, ActivityActionConsumer.MAP_VIEW_MODEL_ERROR_UPDATE))
        compositeDisposable.add(disposable)
    }

    /** Sends a new code by SMS to the number being verified, as the phone number step does. */
    fun requestCode() = requestVerification("sms")

    /** Asks for the code by a phone call instead of an SMS. */
    fun requestCall() = requestVerification("call")

    private fun requestVerification(verifyType: String) {
        val phoneNumber = savedStateHandle.get<String>("telephone_number") ?: ""
        val countryId = savedStateHandle.get<Country>("selected_country")?.id ?: ""
        val disposable = repository.api.verifyBySms(phoneNumber, countryId, verifyType, "numeric")
            .map(ResponseMapper.checkSuccessConfirm)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, ActivityActionConsumer(this, ActivityActionConsumer.MAP_VIEW_MODEL_ERROR_UPDATE))
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
