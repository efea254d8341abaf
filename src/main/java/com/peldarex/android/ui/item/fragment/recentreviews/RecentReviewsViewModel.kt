/*
 * Exposes a reviews LiveData plus one-shot events for the reviews state and for a see-all action.
 * These are public and mutable, so other code can post to them, while the loading event stays
 * private. The Rx container is disposed in onCleared, so any subscription added to it ends with
 * the ViewModel.
 */
package com.peldarex.android.ui.item.fragment.recentreviews

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import app.dispatch.MultiTaskHandler as RemoteReviewsRepository
import app.compat.SchedulerProvider

class RecentReviewsViewModel(
    reviewsRepository: RemoteReviewsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * The reviews service with its mapper (MultiTaskHandler kind 8, which ActionDispatcher 8 maps
     * recent reviews through).
     */
    private val reviewsRepository: RemoteReviewsRepository = reviewsRepository

    private val disposables = CompositeDisposable()

    /**
     * Unlike the SingleLiveEvent fields, this keeps its last value for new observers.
     */
    val reviews = MutableLiveData<Any>()
    val reviewsState = SingleLiveEvent<Any>()
    val seeAllReviewsEvent = SingleLiveEvent<Any>()
    private val loadingState = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
