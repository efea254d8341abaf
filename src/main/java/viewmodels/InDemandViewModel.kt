package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import com.peldarex.elisa.network.entity.component.RemoteComponentData
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * State of the in-demand sheet: the sheet starts the request, InDemandCallback posts its progress
 * to [uiState].
 */
class InDemandViewModel(
    val repository: InDemandRepository,
    val schedulers: SchedulerProvider
) : ViewModel() {

    val disposables = CompositeDisposable()

    val uiState = MutableLiveData<UiState>()

    override fun onCleared() {
        disposables.clear()
    }

    sealed class UiState {
        object Loading : UiState()
        class Success(val items: List<RemoteComponentData>) : UiState()
        class Error(val error: Throwable) : UiState()
    }
}
