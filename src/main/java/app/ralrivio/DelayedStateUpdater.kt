/*
 * Sets two Compose boolean states from a suspending call, either after a one-second pause when
 * auto-hiding or at once otherwise.
 */
package app.ralrivio

import androidx.compose.runtime.MutableState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class DelayedStateUpdater(
    private val autoHide: Boolean,
    private val shownState: MutableState<Boolean>,
    private val delayedState: MutableState<Boolean>
) {
    suspend fun run() {
        if (autoHide) {
            // If shownState is already true nothing changes, so a repeated run skips the pause.
            if (!shownState.value) {
                delayedState.value = false
                delay(1.toDuration(DurationUnit.SECONDS))
                delayedState.value = true
                shownState.value = true
            }
        } else {
            delayedState.value = true
            shownState.value = false
        }
    }
}
