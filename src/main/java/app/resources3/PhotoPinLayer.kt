/*
 * Immutable settings for one layer of pins: size, speed, spacing, margins and the first pin's
 * start position.
 */
package app.resources3

internal data class PhotoPinLayer(
    val id: String,
    val layoutResId: Int,
    val pinWidth: Float,
    val pinHeight: Float,
    val imageSize: Int,
    val speed: Float,
    val pinSpacing: Int,
    val topMargin: Int,
    val firstPinInitialPosition: Float,
)
