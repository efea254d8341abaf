package com.peldarex.elisa.address.suggestion

import app.compat.SchedulerProvider

import N6.AddressSuggestionRepository

import P4.AddressSuggestionObserver
import P4.SuggestionMapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peldarex.elisa.address.AddressInformation

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * This class fetches the address suggestions with [loadSuggestions] and exposes them via
 * [MutableLiveData]. All streams are collected in a [CompositeDisposable] and disposed in
 * [onCleared].
 *
 * @param schedulerProvider provides the scheduler the suggestions are fetched on.
 */

class AddressSuggestionViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val suggestionRepository: AddressSuggestionRepository
) : ViewModel() {

  /**
   * Every request from loadSuggestions is added here so onCleared can stop all of them at once.
   */
  private val compositeDisposable = CompositeDisposable()

  private var address: AddressInformation? = null

  private var currentQuery: String = ""

  private val mutableSuggestions: MutableLiveData<List<Any>> = MutableLiveData()

  private val mutableErrors: MutableLiveData<Throwable> = MutableLiveData()

  private val mutableLoadingState: MutableLiveData<Boolean> = MutableLiveData()

  private val mutableSelectedAddress: MutableLiveData<Any> = MutableLiveData()

  /**
   * These expose the same instances as the private fields above, so a value set through either
   * name reaches the same observers.
   */
  val suggestions: MutableLiveData<List<Any>> = mutableSuggestions

  val errors: MutableLiveData<Throwable> = mutableErrors

  val loadingState: MutableLiveData<Boolean> = mutableLoadingState

  val selectedAddress: MutableLiveData<Any> = mutableSelectedAddress

  fun loadSuggestions(query: String, zipCode: String?) {
    val api = suggestionRepository.api
    // The zip code narrows the search when it is given
    val single = zipCode?.let {
      // With a zip code the search takes both query and zip code; without one, only the query.
      // Each path gives the mapper its own second argument.
      api.searchAddresses(query, it).map(SuggestionMapper(suggestionRepository, 0))
    } ?: api.searchAddressesByQuery(query).map(SuggestionMapper(suggestionRepository, 1))
    // No observeOn is applied here, so the observers run on whatever thread the request emits on.
    val disposable = single
        .subscribeOn(schedulerProvider.io())
        .doOnSubscribe { currentQuery = query }
        .subscribe(
            AddressSuggestionObserver(this, 0),
            AddressSuggestionObserver(this, 1)
        )
    // Earlier requests are not cancelled here; each one lives until it ends or the view model is
    // cleared.
    compositeDisposable.add(disposable)
  }

  override fun onCleared() {
    super.onCleared()
    compositeDisposable.dispose()
  }

}
