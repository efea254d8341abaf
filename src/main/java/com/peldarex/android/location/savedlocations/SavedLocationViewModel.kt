/*
 * Fetches the saved locations from the repository's data source, maps them with
 * LocationsMapFunction and hands subscribe, success and error events to LocationEventHandler
 * instances. Results reach the screen through the locations LiveData. Each loadLocations call adds
 * one more subscription to the shared composite instead of replacing earlier ones.
 */
package com.peldarex.android.location.savedlocations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import locationlist.LocationEventHandler
import mappers.LocationsMapFunction
import repositories.SavedLocationRepository
import app.compat.SchedulerProvider

class SavedLocationViewModel(
    private val savedLocationsRepository: SavedLocationRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val locations = MutableLiveData<List<SavedLocation>>()
    val locationsLiveData = locations

    /**
     * The three handlers are the same class and differ only in the integer they receive.
     */
    fun loadLocations() {
        val repository = savedLocationsRepository
        compositeDisposable.add(
            repository.dataSource.fetchSavedLocations()
                .map(LocationsMapFunction(repository, 1))
                .doOnSubscribe(LocationEventHandler(this, 3))
                .f(schedulerProvider.applySchedulers())
                .subscribe(LocationEventHandler(this, 4), LocationEventHandler(this, 5))
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.f()
    }
}
