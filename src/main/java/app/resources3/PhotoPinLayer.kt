package app.resources3

/**
 * Layout and motion settings shared by the pins of one row.
 */
internal data class PhotoPinLayer(
    val id: String,
    val layoutResId: Int,
    val pinWidth: Int,
    val pinHeight: Int,
    val imageSize: Int,
    val speed: Float,
    val pinSpacing: Int,
    val topMargin: Int,
    val firstPinInitialPosition: Float,
)
