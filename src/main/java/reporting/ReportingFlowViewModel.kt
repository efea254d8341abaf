package reporting

import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.events.SingleLiveEvent
import app.network.api.PeldarexApi
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.network.entity.NetworkResponse
import di.AppComponent
import errors.toErrorException
import failures.FailureConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.ResultConsumer
import schedulers.RxSchedulers
import state.IapStoreState
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.report.dto.FlagDTO

/**
 * Shared by the reporting screens: ReportingFlowActivity hands on the flag, the deal card and
 * the profile card from its intent extras.
 */
class ReportingFlowViewModel(
    /** The flag call's repository; without an argument (the default factory) it is built over the application's API. */
    val repository: AddressRepository = AddressRepository(
        Dispatchers.IO,
        (PeldarexApplication.instance.generatedComponent() as AppComponent).peldarexApiProvider.get() as PeldarexApi,
    ),
) : ViewModel() {
    /** Set from the intent on each onCreate; null without a "FLAG_DTO" extra. */
    var flagDto: FlagDTO? = null

    val dealCardLiveData = MutableLiveData<DealCard>()

    val profileCardLiveData = MutableLiveData<ProfileCardDTO>()

    /** Set on a back press (app.textwatch.BackPressedHandler kind 22); nothing observes it in this version. */
    val backPressedEvent = MutableLiveData<Unit?>()

    /** True while a report is being sent. */
    val loading = MutableLiveData<Boolean>()

    /** Posted once the server has taken the report; the screens then close the flow. */
    val reportSent = SingleLiveEvent<Unit>()

    /** The first error's message of a failed send. */
    val error = SingleLiveEvent<String?>()

    /** State of the send (LOADING, SUCCESS, or ERROR with its errors), for the send button's handler. */
    val reportState = MutableLiveData<IapStoreState<Any?>>()

    val schedulers = RxSchedulers()

    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
    }

    /** Sends the screen's message with the flag it was opened with; without a flag nothing is sent. */
    fun onSendMessage(message: String) {
        val flag = flagDto ?: return
        flag.message = message
        loading.value = true
        viewModelScope.launch { submitReport(flag, message) }
    }

    /**
     * Sends the flag (type, user, item, activity and the chosen category and subcategory) with the
     * message through the flag call, then posts the outcome.
     */
    suspend fun submitReport(flag: FlagDTO, message: String) {
        try {
            val response = withContext(repository.dispatcher) {
                repository.peldarexApi.flag(
                    flag.flagType, flag.userId ?: "", flag.itemId ?: "", flag.activityId,
                    flag.flagCategory, flag.flagSubCategory, message,
                )
            }
            if (response is NetworkResponse.ApiError) throw response.toErrorException()
            if (response !is NetworkResponse.Success) throw IllegalStateException("no response")
            ResultConsumer(this, 26).accept(true)
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            FailureConsumer(this, 9).accept(t)
        }
    }
}
