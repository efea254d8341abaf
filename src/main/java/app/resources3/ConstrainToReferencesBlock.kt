/*
 * Constraint block that places an element between its neighbours. Each side links to the facing
 * edge of its reference when the matching id is non-null, and to the parent's edge when it is
 * null.
 */
package app.resources3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToReferencesBlock(
    private val topId: Int?,
    private val bottomId: Int?,
    private val startId: Int?,
    private val endId: Int?,
    private val topReference: ConstrainedLayoutReference,
    private val bottomReference: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        // The references are always supplied, but only the ids decide whether they are used. For
        // example, with topId null and bottomId set, the element spans from the parent's top down
        // to bottomReference's top.
        top.linkTo(if (topId == null) parent.top else topReference.bottom)
        bottom.linkTo(if (bottomId == null) parent.bottom else bottomReference.top)
        start.linkTo(if (startId == null) parent.start else startReference.end)
        end.linkTo(if (endId == null) parent.end else endReference.start)
    }
}
