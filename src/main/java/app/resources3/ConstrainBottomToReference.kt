/*
 * Constraint block that pins an element to the parent's bottom and centers it horizontally across
 * the start and end edges of the reference.
 */
package app.resources3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomToReference(
    private val reference: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        bottom.linkTo(parent.bottom)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
    }
}
