/*
 * Glide bitmap transformation that combines a gradient, the loaded image and an icon into one new
 * bitmap. transform draws the gradient drawable into a pooled bitmap the size of the source and
 * copies it onto a second pooled bitmap. It then blends the source over that copy in OVERLAY mode
 * and draws the icon bitmap at the top-left corner. equals, hashCode and updateDiskCacheKey all
 * depend only on the two resource ids, so Glide treats instances with the same ids as the same
 * transformation in its caches.
 */
package com.peldarex.android.ui.adapter.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.peldarex.android.R
import java.security.MessageDigest
import jp.wasabeef.glide.transformations.BitmapTransformation

class GradientTransformation(
    private val gradientResId: Int = R.drawable.alpha_background_gradient,
    private val iconOverlayResId: Int = R.drawable.share_icon
) : BitmapTransformation() {

    /**
     * The output takes the size of toTransform; outWidth and outHeight do not affect it.
     */
    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val gradient = ResourcesCompat.getDrawable(context.resources, gradientResId, null)
        val gradientBitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(gradientBitmap)

        gradient?.let {
            it.setBounds(0, 0, toTransform.width, toTransform.height)
            it.draw(canvas)
        }

        val gradientResult = pool.get(toTransform.width, toTransform.height,
                Bitmap.Config.ARGB_8888)

        val canvasResult = Canvas(gradientResult)

        canvasResult.drawBitmap(gradientBitmap, 0f, 0f, null)
        val paint = Paint()
        // In OVERLAY mode each source pixel is multiplied or screened against the gradient pixel
        // beneath it, so the gradient tints the image rather than being covered.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        canvasResult.drawBitmap(toTransform, 0f, 0f, paint)

        val icon = ResourcesCompat.getDrawable(context.resources, iconOverlayResId, null)

        // The icon resource must be a BitmapDrawable or the cast throws. Its bitmap is drawn
        // unscaled at (0,0), at its own pixel size.
        canvasResult.drawBitmap((icon as BitmapDrawable).bitmap, 0f, 0f, null)
        return gradientResult
    }

    override fun toString(): String {
        return "GradientTransformation(gradientResId=$gradientResId,iconOverlayResId=$iconOverlayResId)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both resource ids go into the key bytes, so each pair of ids gets its own disk cache
        // entries.
        val id = ("com.peldarex.android.ui.adapter.viewholder.1$gradientResId$iconOverlayResId").toByteArray(Charsets.UTF_8)
        messageDigest.update(id)
    }

    override fun equals(o: Any?): Boolean {
        return o is GradientTransformation &&
                gradientResId == o.gradientResId &&
                iconOverlayResId == o.iconOverlayResId
    }

    override fun hashCode(): Int {
        // Equal instances share both ids and so produce the same hash; Int arithmetic wraps
        // silently for large resource ids.
        val result = gradientResId * 10 + 635674761
        return iconOverlayResId * 10 + result
    }

}
