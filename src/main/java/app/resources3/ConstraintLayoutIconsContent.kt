/*
 * Composable ConstraintLayout content that puts a Row of caller content in the middle, with up to
 * four optional tinted icons around it. The Row is constrained by ConstrainToReferencesBlock, so
 * each of its sides stops at the icon for that side when its resource is non-null, or at the
 * parent otherwise. Each icon is in turn anchored to the Row with one of the single-edge
 * constraint blocks. On every composition the scope is reset and its refs are recreated. When the
 * helpers hash changes during composition, the supplied side effect is scheduled.
 */
package app.resources3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConstraintLayoutIconsContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val sideEffect: Function0<Unit>,
    private val firstIconRes: Int?,
    private val secondIconRes: Int?,
    private val thirdIconRes: Int?,
    private val fourthIconRes: Int?,
    private val content: @Composable () -> Unit,
    private val tint: ColorFilter?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the trigger state invalidates anything that reads it, so work that depends on
        // this content runs again after each composition.
        recomposeTrigger.value = Unit
        val constraintScope = constraintScope
        // The hash is captured before the reset, so a change to the helpers during this
        // composition can be detected at the end.
        val helpersHashCode = constraintScope.helpersHashCode
        // The reset clears the previous pass's constraints, so the refs created next start without
        // stale links.
        constraintScope.reset()
        // ref1, ref2, ref0 and ref3 hold the first, second, third and fourth icons, and ref4 is
        // the central Row.
        val (ref0, ref1, ref2, ref3, ref4) = constraintScope.createRefs()
        with(constraintScope) {
            Row(
                Modifier.constrainAs(
                    ref4,
                    remember(firstIconRes, ref1, secondIconRes, ref2, thirdIconRes, ref0, fourthIconRes, ref3) {
                        // The first icon bounds the Row's top, the second its bottom, the third
                        // its start and the fourth its end. The remember keys rebuild the block
                        // whenever a resource or a ref changes.
                        ConstrainToReferencesBlock(
                            firstIconRes,
                            secondIconRes,
                            thirdIconRes,
                            fourthIconRes,
                            ref1,
                            ref2,
                            ref0,
                            ref3
                        )
                    }
                ),
                verticalAlignment = Alignment.CenterVertically,
                content = @Composable {
                    content()
                }
            )
            // The first icon sits at the parent's top and spans the Row's width.
            if (firstIconRes != null) {
                Image(
                    painter = painterResource(firstIconRes),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(ref1, remember(ref4) { ConstrainStartEndToReference(ref4) }),
                    colorFilter = tint
                )
            }
            // The third icon sits at the parent's start, centered vertically on the Row. Its end
            // padding keeps a gap between the icon and the Row.
            if (thirdIconRes != null) {
                Image(
                    painter = painterResource(thirdIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(ref0, remember(ref4) { ConstrainTopToReference(ref4) })
                        .padding(end = dimensionResource(Dimens.spacing_1x)),
                    colorFilter = tint
                )
            }
            // The second icon sits at the parent's bottom and spans the Row's width.
            if (secondIconRes != null) {
                Image(
                    painter = painterResource(secondIconRes),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(ref2, remember(ref4) { ConstrainBottomToReference(ref4) }),
                    colorFilter = tint
                )
            }
            // The fourth icon sits at the parent's end, centered vertically on the Row, with start
            // padding as the gap.
            if (fourthIconRes != null) {
                Image(
                    painter = painterResource(fourthIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(ref3, remember(ref4) { ConstrainEndToReference(ref4) })
                        .padding(start = dimensionResource(Dimens.spacing_1x)),
                    colorFilter = tint
                )
            }
        }
        // SideEffect runs only after this composition is applied, so the callback sees the
        // committed helper change.
        if (constraintScope.helpersHashCode != helpersHashCode) {
            SideEffect(sideEffect)
        }
    }
}
