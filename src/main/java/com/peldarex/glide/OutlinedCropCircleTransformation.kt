/*
 * Crops a bitmap to a centered circle and can draw a colored ring around it, as a Glide bitmap
 * transformation. The constructor resolves the color and outline width from resources once.
 * transform then draws onto a square bitmap taken from bitmapPool, and updateDiskCacheKey folds
 * the same two values into the cache key.
 */
package com.peldarex.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.ContextCompat
import bitmap.BitmapCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideContext
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import kotlin.math.min
import resource.ImageResource

class OutlinedCropCircleTransformation(
    context: Context,
    colorRes: Int,
    outlineWidthRes: Int,
) : Transformation<Bitmap> {

    val bitmapPool: BitmapCache = Glide.get(context).bitmapPool
    val color: Int = ContextCompat.getColor(context, colorRes)
    val outlineWidth: Int = context.resources.getDimensionPixelSize(outlineWidthRes)

    override fun transform(
        context: GlideContext,
        resource: ImageResource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): ImageResource<Bitmap> {
        val toTransform: Bitmap = resource.get()
        // The square's side is the shorter edge: a 300x200 bitmap gives size 200, x1 50 and y1 0.
        val size = min(toTransform.width, toTransform.height)
        val x1 = (toTransform.width - size) / 2
        val y1 = (toTransform.height - size) / 2

        val result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888)

        val radius = size / 2f
        val canvas = Canvas(result)
        var circleSize = radius
        val outlineWidth = outlineWidth
        // The ring is drawn as a full circle in the outline color, and the image circle drawn over
        // it is smaller by outlineWidth. For example, radius 100 and width 4 leave an image radius
        // of 96 and a 4-pixel ring; with width 0 the image fills the whole radius.
        if (outlineWidth > 0) {
            val outlinePaint = Paint().apply {
                color = this@OutlinedCropCircleTransformation.color
                isAntiAlias = true
            }
            canvas.drawCircle(radius, radius, radius, outlinePaint)
            circleSize -= outlineWidth
        }
        val paint = Paint()
        paint.isAntiAlias = true
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Translating the shader by the offsets centers the crop, so a 300x200 source shifts left
        // by 50, while a square source needs no shift.
        if (x1 != 0 || y1 != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-x1.toFloat(), -y1.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader

        canvas.drawCircle(radius, radius, circleSize, paint)

        // A null from BitmapResource.obtain is turned into an exception rather than returned.
        return BitmapResource.obtain(result, bitmapPool) ?: throw Exception("BitmapResource is null")
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Including color and outlineWidth in the key keeps differently configured instances from
        // sharing cached results.
        messageDigest.update("OutlinedCropCircleTransformation($color,$outlineWidth)".toByteArray())
    }
}
