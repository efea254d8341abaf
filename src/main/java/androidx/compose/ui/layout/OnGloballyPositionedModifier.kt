package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that receives the [LayoutCoordinates] of the layout it is applied to.
 */
interface OnGloballyPositionedModifier : Modifier.Element {
    /**
     * Called with the [LayoutCoordinates] of the modified layout.
     */
    fun onGloballyPositioned(coordinates: LayoutCoordinates)
}
