/*
 * Drives a MelviRio screen by loading the item for itemId and dialogId and publishing state,
 * loading, entries and errors as LiveData. performAction sends an action and reloads on success.
 * loadMelviRio raises loading, maps the API result through dealRepository, and passes the result
 * to MelviRioLoadConsumer. Both methods send failures to error. updateReviewEntry rewrites the
 * rating entry from the user's feedback. Every subscription is kept in disposables until
 * onCleared.
 */
package com.peldarex.elisa.wallet.melvirio

import deals.DealRepository
import app.compat.SchedulerProvider
import resources.R
import melvirio.MelviRioLoadConsumer
import services.DealSummaryService
import services.LocationPermissionState
import services.RatingService
import services.ReviewService
import analytics.AnalyticsService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Role
import com.peldarex.elisa.core.entity.wallet.MelviRio
import db.orFalse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.resources5.MediaUrlProvider
import state.IapStoreState

class MelviRioViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val dealRepository: DealRepository,
    private val melviRioService: DealSummaryService,
    private val reviewService: ReviewService,
    private val ratingService: RatingService,
    private val feedbackService: LocationPermissionState,
    private val analyticsService: AnalyticsService,
    private val mediaUrl: MediaUrlProvider
) : ViewModel() {
    /**
     * itemId and dialogId must be assigned before performAction or loadMelviRio runs, or reading
     * them throws.
     */
    lateinit var itemId: String
    lateinit var dialogId: String
    var rating = 0
    /**
     * updateReviewEntry copies feedbackRating and feedbackMessage into the rating entry.
     */
    var feedbackRating = 0
    var selectedDialogTitle: String? = null
    var referrer: String? = null
    var feedbackMessage: String = ""

    private val disposables = CompositeDisposable()

    private val melviRioState = MutableLiveData<IapStoreState<MelviRio>>()
    val melviRio: LiveData<IapStoreState<MelviRio>> = melviRioState
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    private val entriesState = MutableLiveData<List<MelviRioEntry>>()
    val entries: LiveData<List<MelviRioEntry>> = entriesState
    private val errorState = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = errorState

    fun performAction(action: String) {
        disposables.add(melviRioService
            .performAction(itemId, dialogId, action, null)
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ loadMelviRio() }, { errorState.value = it })
        )
    }

    fun loadMelviRio() {
        disposables.add(dealRepository.api
            .getMelviRio(itemId, dialogId)
            .map(dealRepository::toMelviRio)
            .doOnSubscribe { loadingState.value = true }
            .observeOn(schedulerProvider.mainThread())
            .subscribe(MelviRioLoadConsumer(this), { errorState.value = it })
        )
    }

    /**
     * When the state or its melviRio is null, the inner let yields null, and orFalse receives that
     * null.
     */
    val isSeller: Boolean
        get() = melviRioState.value?.let { state ->
            state.melviRio?.let { melviRio -> melviRio.myRole == Role.SELLER }
        }.orFalse()

    /**
     * Only the first entry with askForRating is changed, and it is edited in place. If
     * entriesState has no value, the method returns without publishing anything.
     */
    fun updateReviewEntry(openedFromDialogButton: Boolean) {
        val entries = entriesState.value ?: return
        entries.firstOrNull { it.askForRating }?.apply {
            this.feedbackRating = this@MelviRioViewModel.feedbackRating
            feedbackMessage = this@MelviRioViewModel.feedbackMessage

            showBody = false
            showFeedback = true
            showRateButton = true

            // Take a rating of 2: opened from the dialog button it gets the please_add_a_review
            // hint in red, and otherwise the add_review hint in green. A rating of 3 or more gets
            // add_optional_review.
            if (feedbackRating < 3 && openedFromDialogButton) {
                feedbackHintId = R.string.please_add_a_review
                feedbackHintTextColor = R.color.red_200
                feedbackBorderColor = R.color.red_200
            } else if (feedbackRating < 3) {
                feedbackHintId = R.string.add_review
                feedbackHintTextColor = R.color.dark_green_50
                feedbackBorderColor = R.color.dark_green_200
            } else {
                feedbackHintId = R.string.add_optional_review
                feedbackHintTextColor = R.color.dark_green_50
                feedbackBorderColor = R.color.dark_green_200
            }
        }
        // Setting the same list again notifies observers of the in-place edits, even when no entry
        // matched.
        entriesState.value = entries
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests, so no callback writes to LiveData after the
        // ViewModel is cleared.
        disposables.dispose()
    }
}
