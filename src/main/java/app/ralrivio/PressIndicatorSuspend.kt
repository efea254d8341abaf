package app.ralrivio

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Keeps the pressed state set while the pointer is held down.
suspend fun PressGestureScope.PressIndicatorSuspend(pressed: MutableState<Boolean>, offset: Offset) {
    pressed.value = true
    // tryAwaitRelease returns on both release and cancel, so pressed is always cleared.
    tryAwaitRelease()
    pressed.value = false
}
