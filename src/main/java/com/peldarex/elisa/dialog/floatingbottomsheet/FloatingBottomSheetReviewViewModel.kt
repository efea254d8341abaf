/*
 * Keeps the review step's state: the chosen rating, the typed text, the title resource ids, and
 * the LiveData the view observes. The view writes the fields and calls the update methods, and
 * results reach it through the read-only properties at the end. The expanded setter ties these
 * together: collapsing requests keyboard dismissal, and expanding without review text forces the
 * expanded state back to false.
 */
package com.peldarex.elisa.dialog.floatingbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import db.orFalse
import app.compat.orTrue
import app.livedata.events.SingleLiveEvent
import app.resources5.MediaUrlProvider
import state.FloatingBottomSheetState

class FloatingBottomSheetReviewViewModel(val mediaUrl: MediaUrlProvider) : ViewModel() {
    var expanded: Boolean = false
        set(value) {
            field = value
            if (!value) dismissSignal.value = true
            if (reviewEnabled.value == false && value) expandedState.value = false
        }

    val animationDuration = SingleLiveEvent<Long>()
    val selectionVisible = MutableLiveData<Boolean>()
    val titleResLive = MutableLiveData<Int>()
    val expandedState = SingleLiveEvent<Boolean>()
    val sheetState = SingleLiveEvent<FloatingBottomSheetState>()
    val reviewEnabled = SingleLiveEvent<Boolean>()
    val dismissSignal = SingleLiveEvent<Boolean>()
    val ratingLive = MutableLiveData<Int>()
    val submitState = SingleLiveEvent<Boolean>()
    val ratingObservable = ratingLive
    val submitObservable = submitState
    val errorState = SingleLiveEvent<Int>()
    var reviewText: String = ""
    var optionalReviewTitleRes = -1
    var reviewTitleRes = -1
    var reviewErrorRes = -1
    var rating: Int = 0

    init {
        // Starts false, so the expanded setter treats the review as empty until text arrives.
        reviewEnabled.value = false
    }


    /**
     * Squish only zeroes an existing duration. Otherwise the first call sets 300 ms, and later
     * calls change nothing because the value is then non-null.
     */
    fun updateAnimationDuration(isSquish: Boolean) {
        if (isSquish) {
            if (animationDuration.value != null) {
                this.animationDuration.value = 0L
            }
        } else if (this.animationDuration.value == null) {
            this.animationDuration.value = 300L
        }
    }

    /**
     * Ratings under 3 use the required title, or the error title when showError is true; 3 and
     * above always use the optional title. Rating 2 without error gives reviewTitleRes, and rating
     * 4 gives optionalReviewTitleRes.
     */
    fun updateTitle(showError: Boolean) {
        titleResLive.value = when {
            rating < 3 -> when (showError) {
                true -> reviewErrorRes
                false -> reviewTitleRes
            }
            else -> optionalReviewTitleRes
        }
    }

    /**
     * isSquish true re-emits the current state so observers replay it; false flips it, so a
     * current true becomes false.
     */
    fun toggleExpandedState(isSquish: Boolean) {
        val value = when (isSquish) {
            true -> expandedState.value.orFalse()
            false -> expandedState.value?.not().orTrue()
        }
        this.expandedState.value = value
    }

    val durationLive: LiveData<Long> = animationDuration
    val selectionVisibleLive: LiveData<Boolean> = selectionVisible
    val titleResObservable: LiveData<Int> = titleResLive
    val expandedLive: LiveData<Boolean> = expandedState
    val sheetStateLive: LiveData<FloatingBottomSheetState> = sheetState
    val reviewEnabledLive: LiveData<Boolean> = reviewEnabled
    val dismissLive: LiveData<Boolean> = dismissSignal

}
