/*
 * Turns FBSButton entries into FBSButtonState values, with colour pairs chosen by button type, and
 * emits them through events that screens observe via the read-only properties. Once the buttons
 * list is set, emitActivityInfoForText can find a button by its text and emit its activityInfo.
 * setPrimaryButtonState and setSecondaryButtonState also raise their shown flags, which callers
 * can read afterwards.
 */
package com.peldarex.elisa.dialog.floatingbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.item.FBSButton
import com.peldarex.elisa.core.entity.item.FBSButtonType
import com.peldarex.elisa.dialog.entities.FBSButtonState
import common.R
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent

/**
 * Holds a one-shot SingleLiveEvent for each button slot, the primary and secondary state, and the flags
 * that record what has been shown.
 */
class FloatingBottomSheetViewModel @Inject constructor() : ViewModel() {

    val firstButtonLive = SingleLiveEvent<FBSButtonState>()
    val secondButtonLive = SingleLiveEvent<FBSButtonState>()
    val thirdButtonLive = SingleLiveEvent<FBSButtonState>()
    val primaryButtonState = SingleLiveEvent<FBSButtonState>()
    val secondaryButtonState = SingleLiveEvent<FBSButtonState>()
    val fourthButtonLive = SingleLiveEvent<FBSButtonState>()
    val fifthButtonLive = SingleLiveEvent<FBSButtonState>()
    val sixthButtonLive = SingleLiveEvent<FBSButtonState>()
    val seventhButtonLive = SingleLiveEvent<FBSButtonState>()
    val activityInfoLive = SingleLiveEvent<Any?>()
    val eighthButtonLive = SingleLiveEvent<FBSButtonState>()
    val ninthButtonLive= SingleLiveEvent<FBSButtonState>()

    /**
     * Must be assigned before emitActivityInfoForText can find anything.
     */
    var buttons: List<FBSButton>? = null

    var primaryButtonShown = false
    var secondaryButtonShown = false
    var hasTitle = false
    var hasDescription = false
    /**
     * Constant true; unlike the flags around it, this one cannot be changed.
     */
    val closeable: Boolean = true
    var isLoaded = false
    var isEnabled = false

    /**
     * Read-only views of the events above, so observers cannot set values through them.
     */
    val firstButtonObservable: LiveData<FBSButtonState> = firstButtonLive
    val secondButtonObservable: LiveData<FBSButtonState> = secondButtonLive
    val thirdButtonObservable: LiveData<FBSButtonState> = thirdButtonLive
    val primaryButtonObservable: LiveData<FBSButtonState> = primaryButtonState
    val secondaryButtonObservable: LiveData<FBSButtonState> = secondaryButtonState
    val fourthButtonObservable: LiveData<FBSButtonState> = fourthButtonLive
    val fifthButtonObservable: LiveData<FBSButtonState> = fifthButtonLive
    val sixthButtonObservable: LiveData<FBSButtonState> = sixthButtonLive
    val seventhButtonObservable: LiveData<FBSButtonState> = seventhButtonLive
    val activityInfoObservable: LiveData<Any?> = activityInfoLive
    val eighthButtonObservable: LiveData<FBSButtonState> = eighthButtonLive
    val ninthButtonObservable: LiveData<FBSButtonState> = ninthButtonLive

    companion object {
        /**
         * Maps a type to the pair of colour resources that the setters pass as the third and
         * fourth FBSButtonState arguments. PRIMARY gives white and going_green, DESTRUCTIVE
         * repeats sweet_salmon, and any unlisted type falls back to dark_green_25 twice.
         */
        fun getButtonColors(type: FBSButtonType) = when (type) {
            FBSButtonType.PRIMARY -> Pair(R.color.white, R.color.going_green)
            FBSButtonType.SECONDARY -> Pair(R.color.dark_green_200, R.color.dark_green_10)
            FBSButtonType.DESTRUCTIVE -> Pair(R.color.sweet_salmon, R.color.sweet_salmon)
            else -> Pair(R.color.dark_green_25, R.color.dark_green_25)
        }
    }

    /**
     * Nothing is emitted when no button has this text. With duplicate texts the
     * earliest one wins, and a null list emits nothing.
     */
    fun emitActivityInfoForText(text: String) {
        // Matching is exact string equality, so text that differs in case or spacing finds no
        // button.
        val button = buttons?.firstOrNull { button ->
            button.text == text
        }
        button?.let {
            // The button's activityInfo is emitted even when it is null, because the event holds
            // Any?.
            activityInfoLive.value = it.activityInfo
        }
    }

    fun setPrimaryButtonState(button: FBSButton) {
        // button.type must be non-null; otherwise the !! throws before any state is emitted.
        val buttonColors = getButtonColors(button.type!!)
        // A null text becomes an empty string, so the state always carries non-null text.
        val buttonState = FBSButtonState(
            button.text ?: "",
            button.type!!,
            buttonColors.first,
            buttonColors.second
        )
        primaryButtonState.value = buttonState
        // Set only after emitting and never reset here, so it records that a primary state was
        // sent at least once.
        primaryButtonShown = true
    }

    /**
     * Works like setPrimaryButtonState, but for the secondary event and flag.
     */
    fun setSecondaryButtonState(button: FBSButton) {
        val buttonColors = getButtonColors(button.type!!)
        val buttonState = FBSButtonState(
            button.text ?: "",
            button.type!!,
            buttonColors.first,
            buttonColors.second
        )
        secondaryButtonState.value = buttonState
        secondaryButtonShown = true
    }
}
