package app.galsator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.ViewUtils2
import app.livedata.events.SingleLiveEvent
import app.resources5.MediaUrlProvider

/**
 * Positions stay at -1 until the caller assigns them, so updatePosition can publish -1.
 */
class PlaybackViewModel(val mediaUrl: MediaUrlProvider): ViewModel() {
    var defaultPosition = -1
    var middlePosition = -1
    var lastPosition = -1

    val timeoutMillis = SingleLiveEvent<Long>()
    val resumeEvent = SingleLiveEvent<Boolean>()
    val pauseEvent = SingleLiveEvent<Boolean>()
    val resetEvent = SingleLiveEvent<Boolean>()
    val timeoutMillisLive get() = timeoutMillis
    val resumeLive get() = resumeEvent
    val pauseLive get() = pauseEvent
    val resetLive get() = resetEvent

    val muteState = SingleLiveEvent<Boolean>()
    val positionState = MutableLiveData<Boolean>()
    val muteStateLive get() = muteState
    val positionStateLive get() = positionState

    val timeoutData = MutableLiveData<Boolean>()
    val positionData = MutableLiveData<Int>()
    val timeoutDataLive: LiveData<Boolean> get() = timeoutData
    val positionDataLive: LiveData<Int> get() = positionData

    val seekEvent = SingleLiveEvent<Boolean>()
    val activeState = SingleLiveEvent<Boolean>()
    val activeStateLive = activeState

    var isActive = false
        private set
    var attemptCount = 0
    var label = ""

    /** Whether the review sheet's text input has focus; posted by its focus handler. */
    val focusLiveData = MutableLiveData<Boolean>()
    /** The review to send, as (rating, message): the attempt count and label once submitted. */
    val attemptLiveData = SingleLiveEvent<Pair<Int, String>>()
    /** The sheet's title, body and avatar, posted when the review sheet is set up. */
    val contentLiveData = SingleLiveEvent<ContentData>()
    /** The review sheet's height, posted by the sheet when its size changes. */
    val heightData = MutableLiveData<Int>()

    /** Playback stopped: the dialog screen refreshes. */
    val playbackStopEvent = SingleLiveEvent<Boolean?>()

    init {
        activeState.value = false
    }

    /**
     * Going inactive always emits a pause. Mute is reset to false only while activeState holds
     * false, which init sets and this method never changes.
     */
    fun setActive(isActive: Boolean) {
        this.isActive = isActive

        if (!isActive) {
            pauseEvent.value = true
        }

        activeState.value?.let {
            if (isActive && !it) {
                muteState.value = false
            }
        }
    }

    /**
     * Enabling overwrites an existing timeout with 0 and leaves an unset one unset. Disabling
     * seeds 300 only when none is set, so an existing value is kept.
     */
    fun setTimeoutEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            if (timeoutMillis.value != null) {
                timeoutMillis.value = 0L
            }
        } else {
            if (timeoutMillis.value == null) {
                timeoutMillis.value = 300L
            }
        }
    }

    /**
     * Below 3 attempts the animating flag picks lastPosition or middlePosition. From 3 on,
     * defaultPosition is used whatever the flag.
     */
    fun updatePosition(isAnimating: Boolean) {
        positionData.value = if (attemptCount < 3 && isAnimating) {
            lastPosition
        } else if (attemptCount < 3) {
            middlePosition
        } else {
            defaultPosition
        }
    }

    /**
     * True keeps the current value and false inverts it. ViewUtils2 supplies the fallback when no
     * value has been set yet.
     */
    fun toggleMute(isMuted: Boolean) {
        muteState.value = if (isMuted) {
            ViewUtils2.orFalse(muteState.value)
        } else {
            ViewUtils2.orTrue(muteState.value?.not())
        }
    }
}
