/*
 * Action that flips a boolean state and marks the constraint set as known dirty, so its
 * constraints are treated as changed.
 */
package app.resources3

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleStateAction(
    private val state: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
): Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
        constraintSet.setKnownDirty(true)
    }
}
