/*
 * Handles taps on a pointer input scope and sets the given flag to true each time a press begins.
 */
package app.ralrivio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.TapDetectionLambda(state: MutableState<Boolean>) {
    detectTapGestures(
        onPress = {
            state.value = true
        }
    )
}
