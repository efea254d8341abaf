package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import com.peldarex.android.core.common.entity.Suggestion
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class CarBrandViewModel(
    internal val repository: ShippingAddressService,
    internal val schedulers: SchedulerProvider
) : ViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val suggestionsLiveData = MutableLiveData<Array<Suggestion>>()
    val hasInputLiveData = MutableLiveData<Boolean>()
    internal val disposables = CompositeDisposable()
    fun onInputChanged(input: String) {
        // isValid is true for input that is not blank.
        val isValid = !input.isBlank()
        if (isValid)
            // Suggestions are cleared before hasInputLiveData changes, so observers see the empty
            // list first.
            suggestionsLiveData.value = arrayOf()
        hasInputLiveData.value = isValid
    }


    override fun onCleared() {
        // Subscriptions are released before the base class clears the model.
        disposables.dispose()
        super.onCleared()
    }
}
