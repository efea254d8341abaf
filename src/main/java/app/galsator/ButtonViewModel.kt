package app.galsator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import app.resources.ColorResources
import com.peldarex.android.core.common.entity.FBSButtonState
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FBSButtonType
import javax.inject.Inject

/**
 * Each setter pushes one FBSButtonState event per side. The has* flags only record that a side was
 * set and are never reset here.
 */
class ButtonViewModel @Inject constructor(): ViewModel() {

    val isEnabled = true

    val leftTitleEvent = SingleLiveEvent<String>()
    val leftColorEvent = SingleLiveEvent<Int>()
    val leftVisibleEvent = SingleLiveEvent<Boolean>()
    val leftState = SingleLiveEvent<FBSButtonState>()
    val rightState = SingleLiveEvent<FBSButtonState>()
    val rightTitleEvent = SingleLiveEvent<String>()
    val rightColorEvent = SingleLiveEvent<Int>()
    val rightVisibleEvent = SingleLiveEvent<Boolean>()
    val bottomEvent = SingleLiveEvent<Boolean>()
    val activityInfo = SingleLiveEvent<Pair<String?, Any?>>()
    val statusEvent = SingleLiveEvent<String>()
    val extraEvent = SingleLiveEvent<String>()

    val leftTitleLive get() = leftTitleEvent
    val leftColorLive get() = leftColorEvent
    val leftVisibleLive get() = leftVisibleEvent
    val leftStateLive get() = leftState
    val rightStateLive get() = rightState
    val rightTitleLive get() = rightTitleEvent
    val rightColorLive get() = rightColorEvent
    val rightVisibleLive get() = rightVisibleEvent
    val bottomLive get() = bottomEvent
    val activityInfoLive get() = activityInfo
    val statusLive get() = statusEvent
    val extraLive get() = extraEvent

    var buttons: List<FBSButton>? = null
    var hasLeftChanged = false
    var hasRightChanged = false
    var hasRefreshed = false
    var hasSubmitted = false
    var hasCleared = false
    var hasDismissed = false
    /** Set by the dialog screen: false once an outside tap closed the sheet with the keyboard. */
    var isSheetOpen = false
    /** Set by the dialog screen once a chat update reached it. */
    var isChatUpdated = false

    /** Whether the sheet may be closed; taken from the shown sheet. */
    var hidable = false
    /** Set by the dialog screen's layout listener while the keyboard covers the screen. */
    var keyboardOpen = false
    /** Shows the sheet on its next update even with the keyboard open. */
    var forceVisible = false
    var firstButtonShown = false
    var secondButtonShown = false
    var thirdButtonShown = false

    /** Whether the sheet is expanded; the sheet view moves itself on each value. */
    val sheetVisible = MutableLiveData<Boolean>()
    val titleIcon = MutableLiveData<Int>()
    val titleText = MutableLiveData<String>()
    val bodyText = MutableLiveData<String>()
    /** The centre button of a three-button sheet. */
    val thirdButtonState = SingleLiveEvent<FBSButtonState>()
    val firstButtonShownLiveData = MutableLiveData<Boolean>()
    val secondButtonShownLiveData = MutableLiveData<Boolean>()
    val thirdButtonShownLiveData = MutableLiveData<Boolean>()
    /** The sheet's height, posted by the sheet view when its size changes. */
    val heightData = MutableLiveData<Int>()

    fun openButtonByText(text: String?) {
        // Returns quietly when buttons is null or no button has the given text.
        val button = buttons?.firstOrNull { i -> i.text == text }?: return
        activityInfo.value = button.activityInfo
    }

    /**
     * Null text becomes an empty string. The title colour is the pair's first value and the
     * background its second.
     */
    fun setLeftButton(button: FBSButton) {
        leftState.value = FBSButtonState(
            buttonText = button.text ?: "",
            buttonType = button.type,
            textColor = buttonColors(button.type).first,
            backgroundColor = buttonColors(button.type).second,
        )
        // Set after the event is emitted, so an observer reacting to the event still sees the old
        // flag.
        hasLeftChanged = true
        firstButtonShown = true
    }

    fun setRightButton(button: FBSButton) {
        rightState.value = FBSButtonState(
            buttonText = button.text ?: "",
            buttonType = button.type,
            textColor = buttonColors(button.type).first,
            backgroundColor = buttonColors(button.type).second,
        )
        hasRightChanged = true
        secondButtonShown = true
    }

    companion object {
        /**
         * Returns (title colour, background colour). DESTRUCTIVE and every unlisted type use one
         * colour for both.
         */
        fun buttonColors(buttonVariation: FBSButtonType): Pair<Int, Int> {
            return when (buttonVariation) {
                FBSButtonType.PRIMARY -> Pair(ColorResources.white, ColorResources.going_green)
                FBSButtonType.SECONDARY -> Pair(ColorResources.dark_green_200, ColorResources.dark_green_10)
                FBSButtonType.DESTRUCTIVE -> Pair(ColorResources.sweet_salmon, ColorResources.sweet_salmon)
                else -> Pair(ColorResources.dark_green_25, ColorResources.dark_green_25)
            }
        }
    }
}
