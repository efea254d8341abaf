package com.peldarex.android.ui.item.fragment.recentreviews

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import remote.RemoteReviewsRepository
import reviews.ReviewsRepository
import app.compat.SchedulerProvider

class RecentReviewsViewModel(
    reviewsRepository: RemoteReviewsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Held as the ReviewsRepository interface, though injected as RemoteReviewsRepository.
     */
    private val reviewsRepository: ReviewsRepository = reviewsRepository

    private val disposables = CompositeDisposable()

    private val reviewsLiveData = MutableLiveData<Any>()
    private val reviewsState = SingleLiveEvent<Any>()
    private val loadingState = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every subscription added here, including any added afterwards.
        disposables.dispose()
    }
}
