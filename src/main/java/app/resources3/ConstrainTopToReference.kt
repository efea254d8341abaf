/*
 * Constraint block that pins an element to the parent's start and centers it vertically across the
 * top and bottom edges of the reference.
 */
package app.resources3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopToReference(
    private val reference: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom)
        start.linkTo(parent.start)
    }
}
