/*
 * Holds this screen's state as read-only LiveData backed by a private mutable holder. It also owns
 * a CompositeDisposable for Rx subscriptions, which is disposed in onCleared when the ViewModel is
 * destroyed.
 */
package com.peldarex.elisa.listing.delivery_price_estimator

import repository.DeliveryPriceEstimatorRepository

import app.compat.SchedulerProvider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

class DeliveryPriceEstimatorViewModel(
    private val repository: DeliveryPriceEstimatorRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val mutableState: MutableLiveData<State> = MutableLiveData<State>()
    /**
     * Exposed read-only so that only this ViewModel can set the state; it holds no value until one
     * is set.
     */
    val state: LiveData<State> = mutableState

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
