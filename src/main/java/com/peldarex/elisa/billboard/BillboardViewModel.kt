package com.peldarex.elisa.billboard

import D8.AotdBillboardRepository
import D8.NativeBillboardRepository

import app.compat.SchedulerProvider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peldarex.elisa.core.entity.item.Billboard

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import state.IapStoreState

/**
 * [BillboardViewModel] is the view model of native and AOTD billboards.
 * It holds the repositories of both billboard types, the disposables of their requests
 * and the billboard [state].
 *
 * @param aotdRepository for non native billboards in AOTD type.
 * @param nativeRepository for native billboard in NATIVE type.
 * @param schedulerProvider for scheduling async calls.
 */
@HiltViewModel
class BillboardViewModel @Inject constructor(
  val aotdRepository: AotdBillboardRepository,
  val nativeRepository: NativeBillboardRepository,
  val schedulerProvider: SchedulerProvider
) : ViewModel() {

  /**
   * Public so the activity can add its requests here. onCleared stops them when the view model
   * goes away.
   */
  val disposables = CompositeDisposable()
  /**
   * The activity writes this with setValue, so writes happen on the main thread.
   */
  val state = MutableLiveData<IapStoreState<Billboard>>()

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

}
