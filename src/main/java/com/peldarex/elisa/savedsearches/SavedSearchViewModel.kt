/*
 * Holds the saved search being edited as LiveData and runs the save request with RxJava, reporting
 * loading, success and errors through event outputs. Each output property is the same object as
 * its backing field, so the fragment reads and writes the very state this class posts to.
 * saveSearch subscribes on the I/O scheduler, delivers on the main thread and keeps its
 * subscription in a composite that is cleared with the view model.
 */
package com.peldarex.elisa.savedsearches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.SavedSearch
import com.peldarex.elisa.core.error.PeldarexError
import data.Repository
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import usecases.SavedSearchUseCase

class SavedSearchViewModel(
    private val repository: Repository,
    private val savedSearchUseCase: SavedSearchUseCase,
    private val schedulerProvider: SchedulerProvider
) :
    ViewModel() {

    private val disposables = CompositeDisposable()

    //region input properties
    private val searchState = MutableLiveData<String?>()

    private val savedSearchState = MutableLiveData<SavedSearch?>()
    fun setSavedSearchState(savedSearch: SavedSearch) {
        // postValue may be called from any thread and delivers on the main thread later; several
        // posts before delivery leave only the last value.
        this.savedSearchState.postValue(savedSearch)
    }

    //endregion
    //region output properties
    val loadingEvent = SingleLiveEvent<Unit>()
    val successEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<List<PeldarexError>>()
    val navigationEvent = SingleLiveEvent<String>()
    val dismissEvent = SingleLiveEvent<Unit>()

    val searchStateOutput: MutableLiveData<String?> = searchState
    val savedSearchOutput: MutableLiveData<SavedSearch?> = savedSearchState
    val loadingOutput: SingleLiveEvent<Unit> = loadingEvent
    val successOutput: SingleLiveEvent<Unit> = successEvent
    val errorOutput: SingleLiveEvent<List<PeldarexError>> = errorEvent
    val navigationOutput: SingleLiveEvent<String> = navigationEvent
    val dismissOutput: SingleLiveEvent<Unit> = dismissEvent

    //endregion
    //region user actions
    fun saveSearch() {
       // Requests the save with true and maps the response through the use case; on success it
       // replaces the current saved search before emitting success, and any failure becomes a
       // one-element error list.
       savedSearchUseCase.service.saveSearch(true)
           .map { savedSearchUseCase.toSavedSearch(it) }
           .subscribeOn(schedulerProvider.io())
           .doOnSubscribe {
               // This doOnSubscribe sits below subscribeOn, so it runs on the thread that calls
               // saveSearch rather than on the I/O scheduler.
               loadingEvent.emit(Unit)
           }
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(
               { savedSearch ->
                   savedSearchOutput.value = savedSearch
                   successOutput.emit(Unit)
               },
               { throwable ->
                   errorOutput.emit(listOf(PeldarexError.from(throwable)))
               }).addTo(disposables)
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes a pending save, so its callbacks no longer reach the outputs after the
        // view model is gone.
        disposables.clear()
    }
}
