package app.resources3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import app.lambdas.MeasurerSemanticsAction

@Suppress("DEPRECATION")
@Composable
fun DrawableWrapper(
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    iconResId: Int?,
    labelResId: Int?,
    contentDescResId: Int?,
    tintResId: Int?,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val measurer = remember { Measurer(density) }
    val scope = remember { ConstraintLayoutScope() }
    val reference = remember { mutableStateOf(false) }
    val container = remember { ConstraintSetForInlineDsl(scope) }
    // neverEqualPolicy counts every write as a change, even writing Unit again. The measure policy
    // and the content share this state.
    val dirty = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val measurePolicy = remember(measurer) {
        ConstraintLayoutMeasurePolicy(
            dirty,
            measurer,
            container,
            reference
        )
    }
    val componentScope = remember { ToggleStateAction(reference, container) }
    val semanticsProperties = remember(measurer) { MeasurerSemanticsAction(measurer, 7) }
    // The content and the measure policy share the same dirty state and constraint container, so
    // changes made through one are seen by the other. The four ids, in order, are the drawables
    // above, before, below and after the content (null: none on that side).
    MultiMeasureLayout(
        modifier.semantics(properties = semanticsProperties),
        ConstraintLayoutIconsContent(dirty, scope, componentScope, iconResId, contentDescResId, labelResId, tintResId, content, colorFilter),
        measurePolicy
    )
}
