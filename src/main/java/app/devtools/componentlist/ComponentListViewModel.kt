/*
 * Loads one component library from the API when the view model is created, maps the response and
 * subscribes the handlers to the result. The request runs on the IO scheduler, and its result or
 * error is delivered on the Android main thread. The subscription is held in a CompositeDisposable
 * that onCleared disposes, so no reply is delivered after the view model is gone.
 */
package app.devtools.componentlist

import app.action.ItemActionHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.api.PeldarexApi2 as ApiService
import app.callbacks.CallbackDispatcher2
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.resources5.ActionDispatcher
import app.dispatch.MultiTaskHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

class ComponentListViewModel(
    schedulerProvider: SchedulerProvider,
    componentLibraryApi: MultiTaskHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _list = MutableLiveData<List<Any?>>()
    val list: MutableLiveData<List<Any?>> = _list

    private val disposables = CompositeDisposable()

    init {
        val listNames = savedStateHandle.get<ArrayList<String>>("list")
        // The library name is the first entry of the saved "list" argument; a missing or empty
        // list falls back to an empty string.
        val listName = (listNames ?: ArrayList<String>()).firstOrNull() ?: ""

        // The handler's primary is cast to the API service and the scheduler provider to
        // IoSchedulerProvider; either cast throws if the injected object is another type.
        val single = (componentLibraryApi.primary as ApiService).getComponentLibrary(listName)
            .map(CallbackDispatcher2(componentLibraryApi, 26))
            .subscribeOn((schedulerProvider as IoSchedulerProvider).ioScheduler)
        disposables.add(
            SingleObserveOn(single, AndroidSchedulers.mainThread()).subscribe(
                ItemActionHandler(this, 29), ActionDispatcher(this, 15)
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
