/*
 * Pairs a pin view that was removed from the carousel with its layer id.
 */
package app.resources3

import android.view.View

internal data class RecycleablePinView(
    val pinLayerId: String,
    val view: View
)
