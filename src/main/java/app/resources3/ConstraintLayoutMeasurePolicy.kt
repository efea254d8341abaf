/*
 * Measure policy that hands both measuring and placing of the children to a ConstraintLayout
 * Measurer, using the given constraint set. It reads two Unit states around the measure call, so a
 * write to either one invalidates this measurement. It passes the same measurer and measurables to
 * MeasurerPlacementBlock, which places the children.
 */
package app.resources3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val sourceState: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val trailingState: MutableState<Unit>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the value subscribes this measure pass to the state. The value itself is unused.
        sourceState.value
        // The size comes from solving the constraint set against the incoming constraints and the
        // layout direction.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            // optimization level
            257
        )
        trailingState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = MeasurerPlacementBlock(measurer, measurables)
        )
    }
}
