/*
 * Holds the deal summary screen's state and starts its requests. loadMelviRio fetches the summary
 * on the IO scheduler and hands the outcome to MelviRioConsumer or DealErrorConsumer, which fill
 * uiState, helpCenterData and timelineEntries. sendReview and confirmAction send a message and
 * reload the summary on success. Button taps and back presses become one-shot events, and the
 * review entry is restyled in place as the rating changes.
 */
package melvirio

import analytics.EventTracker as AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.error.PeldarexError
import app.network.api.PeldarexApi2 as DealApi
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.feature.wallet.melvirio.MelviRioEntry
import com.peldarex.android.feature.wallet.melvirio.presentButton
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FBSButtonType
import app.livedata.events.SingleLiveEvent
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ChatService
import app.dispatch.MultiTaskHandler
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import mapping.RepositoryMapper
import app.resources5.MediaUrlProvider
import app.resources7.ColorResources
import app.resources7.StringResources

class MelviRioViewModel(
    val schedulerProvider: SchedulerProvider,
    val dealRepository: MultiTaskHandler,
    val reviewUseCase: ChatService,
    val cancelUseCase: ChatService,
    val confirmUseCase: ChatService,
    val reportUseCase: ChatService,
    val analytics: AnalyticsTracker,
    val mediaUrl: MediaUrlProvider
) : ViewModel() {

    /**
     * itemId and dialogId must be set before loadMelviRio or sendReview is called, or the
     * lateinit read throws.
     */
    lateinit var itemId: String

    lateinit var dialogId: String
    /**
     * Read by MelviRioConsumer when the summary arrives, not when the load starts.
     */
    var imageSize: Int = 0

    /**
     * The request posts LOADING when subscribed, then either SUCCESS through MelviRioConsumer or
     * ERROR in uiState through DealErrorConsumer variant 2. Each call starts a new request and
     * does not cancel earlier ones.
     */
    fun loadMelviRio() {
        val repository = dealRepository
        // primary must be a DealApi, or the cast throws ClassCastException.
        val melviRioSingle = (repository.primary as DealApi).getMelviRio(itemId, dialogId)
            .map(RepositoryMapper(repository, 28))

        val disposable = SingleDoOnSubscribe(melviRioSingle, LoadDealConsumer(this, 2))
            .subscribeOn((schedulerProvider as IoSchedulerProvider).getIoScheduler())
            .subscribe(
                MelviRioConsumer(this),
                DealErrorConsumer(this, 2)
            )
        // Kept so that onCleared disposes it and a result arriving after the screen closes is
        // dropped.
        disposables.add(disposable)
    }

    /**
     * Set by onRatingChanged; it stays 0 until a star is tapped, and 0 counts as below 3 in
     * updateReviewEntry.
     */
    var rating = 0
    var itemImageUrl: String? = null
    var avatarUrl: String? = null
    var reviewText: String = ""

    /** The item of the loaded deal, null until the summary has loaded. */
    val item: Chat.ItemDetails?
        get() = uiState.value?.data?.item

    /**
     * A star tapped on the review entry: the entry's hints follow the new rating.
     */
    fun onRatingChanged(rating: Int) {
        this.rating = rating
        updateReviewEntry(false)
    }

    val disposables = CompositeDisposable()

    val uiState = MutableLiveData<StatusResult<MelviRio>>()
    val stateLiveData: LiveData<StatusResult<MelviRio>> = uiState
    val helpCenterData = MutableLiveData<TransactionalHelpCenterData>()
    val helpCenterLiveData: LiveData<TransactionalHelpCenterData> = helpCenterData
    val timelineEntries = MutableLiveData<List<MelviRioEntry>?>()
    val timelineLiveData: LiveData<List<MelviRioEntry>?> = timelineEntries

    val errors = MutableLiveData<List<PeldarexError>>()
    val errorLiveData: LiveData<List<PeldarexError>> = errors

    /** Set once when the screen is to close (back pressed); the activity finishes on it. */
    val closeEvent = SingleLiveEvent<Unit>()
    val closeLiveData: LiveData<Unit?> = closeEvent

    /** A button's deal activity (name and extras), which the screen hands to its activity handler. */
    val buttonActivity = SingleLiveEvent<Pair<String, Map<String, Any>?>>()
    val buttonActivityLiveData: LiveData<Pair<String, Map<String, Any>?>?> = buttonActivity

    fun onBackPressed() {
        closeEvent.value = Unit
    }

    /** A timeline button: its activity goes to the screen's deal activity handler. */
    @Suppress("UNCHECKED_CAST")
    fun onButtonClicked(button: FBSButton) {
        buttonActivity.value = button.activityInfo as Pair<String, Map<String, Any>?>
    }

    /** The bottom buttons act as the present timeline entry's primary and secondary buttons. */
    fun onPrimaryButtonClicked() {
        // Nothing happens when uiState is empty or presentButton returns null.
        uiState.value?.presentButton(FBSButtonType.PRIMARY)?.let { onButtonClicked(it) }
    }

    fun onSecondaryButtonClicked() {
        uiState.value?.presentButton(FBSButtonType.SECONDARY)?.let { onButtonClicked(it) }
    }

    /**
     * Every call hides the body and shows the feedback and rate button. With rating 2 and
     * showError true, the hint is please_add_a_review in red; with rating 2 and no error, it is
     * add_review in the normal colours; with rating 3 or more, it is add_optional_review.
     */
    fun updateReviewEntry(showError: Boolean) {
        // Does nothing before the timeline has been posted.
        val currentEntries = timelineEntries.value ?: return

        // Only the first entry with askForRating is updated; if there is none, the list is set
        // again unchanged.
        val existingReviewEntry = currentEntries.find { it.askForRating }

        existingReviewEntry?.let { entry ->
            // Update existing entry
            entry.apply {
                feedbackRating = this@MelviRioViewModel.rating
                feedbackMessage = reviewText
                showBody = false
                showFeedback = true
                showRateButton = true
                if (this@MelviRioViewModel.rating < 3 && showError) {
                    this.feedbackHintId = StringResources.please_add_a_review
                    this.feedbackHintTextColor = ColorResources.red_200
                    this.feedbackBorderColor = ColorResources.red_200
                } else if (this@MelviRioViewModel.rating < 3) {
                    this.feedbackHintId = StringResources.add_review
                    this.feedbackHintTextColor = ColorResources.dark_green_50
                    this.feedbackBorderColor = ColorResources.dark_green_200
                } else {
                    this.feedbackHintId = StringResources.add_optional_review
                    this.feedbackHintTextColor = ColorResources.dark_green_50
                    this.feedbackBorderColor = ColorResources.dark_green_200
                }
            }
        }

        // The same list object is set again so that observers rerun on the mutated entries; unlike
        // the consumers' posts, setValue must run on the main thread.
        timelineEntries.value = currentEntries
    }

    companion object {
        /**
         * Success goes to LoadDealConsumer variant 1, which reloads the summary. Failures go to
         * errors through DealErrorConsumer variant 1, so uiState keeps its last state.
         */
        fun sendReview(viewModel: MelviRioViewModel, message: String?) {
            val disposable = viewModel.reviewUseCase.sendChatMessage(viewModel.itemId, viewModel.dialogId, message, null)
                .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler())
                .subscribe(LoadDealConsumer(viewModel, 1), DealErrorConsumer(viewModel, 1))
            viewModel.disposables.add(disposable)
        }

        /**
         * Sends the action confirmed in a dialog (its activity type) the way a review is sent, so
         * a fresh summary load follows.
         */
        fun confirmAction(viewModel: MelviRioViewModel, action: String) = sendReview(viewModel, action)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any running load or send, so their consumers no longer post to this
        // view model.
        disposables.dispose()
    }
}
