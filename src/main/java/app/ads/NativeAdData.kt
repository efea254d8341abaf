/*
 * Extracts displayable fields from a NativeAd: headline, body, call to action, icon URL and
 * drawable, and one main image. The main image is the first whose drawable is wider than tall.
 * Otherwise it is the first image in the list.
 */
package app.ads

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd
import app.compat.unboxInt

class NativeAdData(val nativeAd: NativeAd) {

    var iconDrawable: Drawable? = null
    var iconUrl: String? = null
    @JvmField var imageDrawable: Drawable? = null
    @JvmField var imageUrl: String? = null
    val headline = nativeAd.headline
    val body = nativeAd.body
    val callToAction = nativeAd.callToAction

    init {
        val iconImage = nativeAd.icon
        if (iconImage != null) {
            val imageUri = iconImage.uri
            if (imageUri != null) {
                iconUrl = imageUri.toString()
            }
            iconDrawable = iconImage.drawable
        }

        if (!nativeAd.images.isEmpty()) {
            val list = nativeAd.images
            // First landscape image, otherwise the first one
            var higherImage: NativeAd.Image? = null
            val iterator = list.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    // Reached only when no image is landscape. The earlier isEmpty check makes
                    // index 0 valid here.
                    higherImage = list.get(0)
                    break
                } else {
                    val image = iterator.next()
                    val drawable = image.drawable
                    val drawableWidth = drawable?.intrinsicWidth.unboxInt()
                    val drawableHeight = image.drawable?.intrinsicHeight.unboxInt()
                    // Strictly wider wins. For example, 1200×628 is chosen, while a 500×500 square
                    // is skipped.
                    if (drawableWidth > drawableHeight) {
                        higherImage = image
                        break
                    }
                }
            }

            if (higherImage != null) {
                val imageDrawable = higherImage.drawable
                // The drawable and the URI are copied independently, each only when present, so
                // either field can stay null.
                if (imageDrawable != null) {
                    this.imageDrawable = imageDrawable
                }

                val imgUri = higherImage.uri
                if (imgUri != null) {
                    imageUrl = imgUri.toString()
                }
            }
        }
    }
}
