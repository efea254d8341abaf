/*
 * One carousel pin. x is its horizontal centre, updated in place each frame by the speed per
 * second.
 */
package app.resources3

import android.view.View

data class PhotoPin(
	val speed: Float,
	val width: Float,
	val height: Float,
	val imageSize: Int,
	var x: Float,
	val view: View,
	var mediaId: String? = null,
	var pinNumber: Int = 0,
)
