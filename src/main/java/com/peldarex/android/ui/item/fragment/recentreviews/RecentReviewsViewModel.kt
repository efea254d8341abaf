package com.peldarex.android.ui.item.fragment.recentreviews

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import livedata.LiveEvent
import remote.RemoteReviewsRepository
import reviews.ReviewsRepository
import scheduling.SchedulerProvider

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
    private val reviewsState = LiveEvent<Any>()
    private val loadingState = LiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every subscription added here, including any added afterwards.
        disposables.dispose()
    }
}
