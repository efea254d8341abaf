/*
 * Constraint block that pins an element to the parent's top and centers it horizontally across the
 * start and end edges of the reference.
 */
package app.resources3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartEndToReference(
    private val reference: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(reference.start)
        end.linkTo(reference.end)
    }
}
