package app.ralrivio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Tracks presses on the pointer input into the given state.
suspend fun PointerInputScope.PointerTapSuspend(pressed: MutableState<Boolean>) {
    // Never returns on its own; it handles each new press until the pointer input is cancelled.
    detectTapGestures(
        onPress = { offset -> PressIndicatorSuspend(pressed, offset) },
    )
}
