/*
 * Loads a component list once, when the view model is created, and publishes the results through
 * callbacks. The JSON source is the first string of the "list" entry in the saved state. Loading
 * runs on the IO scheduler, each result passes through an AddressSuggestionObserver, and success
 * and error are delivered on the main thread to ComponentListCallback with indexes 0 and 1. The
 * subscription lives in a CompositeDisposable that is disposed in onCleared.
 */
package com.peldarex.android.devtools.components

import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import componentlist.ComponentListSource
import callbacks.ComponentListCallback
import shared.AddressSuggestionObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList
import javax.inject.Inject

@HiltViewModel
class ComponentListViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    getComponentListUseCase: ComponentListSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val disposables = CompositeDisposable()
    val mutableComponents = MutableLiveData<Any>()

    /**
     * Exposes the same MutableLiveData instance as mutableComponents, not a read-only copy.
     */
    val components: MutableLiveData<Any> = mutableComponents

    init {
        // json is null when the "list" key is absent or its list is empty, and that null is passed
        // unchanged to loadComponents.
        val json = savedStateHandle.get<ArrayList<String>>("list")?.let {
            it.firstOrNull() as String?
        }
        val componentListDisposable = getComponentListUseCase.repository.loadComponents(json)
            .map(AddressSuggestionObserver(getComponentListUseCase, 2))
            .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ComponentListCallback(this, 0), ComponentListCallback(this, 1))
        disposables.add(componentListDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, the composite disposes any later-added disposable immediately, so it
        // cannot be reused.
        disposables.dispose()
    }
}
