package shared.core.app.home.sell

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.livedata.events.LoadState
import app.network.api.PeldarexApi2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.elisa.core.error.PeldarexError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import state.IapStoreState

/**
 * The home sell tab: its components from the sell screen of the API, each mapped by the component
 * mapper of the component lists; failures go to [errors].
 */
class HomeSellViewModel(
    private val api: PeldarexApi2,
    private val componentMapper: Mapper<Any, Any>,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val items = MutableLiveData<IapStoreState<List<Any>>>()
    val errors = MutableLiveData<List<PeldarexError>>()

    private val disposables = CompositeDisposable()

    /**
     * Loads the tab unless its items survived (a configuration change keeps this view model).
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (items.value?.data == null) refresh()
    }

    fun refresh() {
        // The items loaded so far stay shown while the new load runs.
        items.value = IapStoreState(LoadState.LOADING, items.value?.data)
        disposables.add(
            api.getHomeSell()
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val result = response.result
                    if (response.isSuccess && result != null) {
                        // A component that fails to map is dropped rather than failing the whole tab.
                        val components = result.content.map { component ->
                            try {
                                componentMapper.map(component) as Component
                            } catch (e: Exception) {
                                UnknownComponent("")
                            }
                        }.filter { it !is UnknownComponent }
                        items.value = IapStoreState(LoadState.SUCCESS, components)
                    } else {
                        onErrors(response.getErrors().map { PeldarexError(code = it.code, title = it.title, message = it.message) })
                    }
                }, { error ->
                    onErrors(listOf(PeldarexError(message = error.message.orEmpty())))
                })
        )
    }

    private fun onErrors(list: List<PeldarexError>) {
        items.value = IapStoreState(LoadState.ERROR, items.value?.data, list)
        if (list.isNotEmpty()) errors.value = list
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
