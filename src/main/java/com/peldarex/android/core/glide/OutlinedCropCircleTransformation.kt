/*
 * A Glide transformation that crops a bitmap to its centred square and draws it as a circle,
 * optionally with a solid-colour ring around it. The colour and the stroke width are read from
 * resources once, at construction. Both also feed the disk cache key, so each ring variant is
 * cached apart. The output bitmap is taken from Glide's bitmap pool and returned wrapped for that
 * pool.
 */
package com.peldarex.android.core.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader.TileMode.CLAMP
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import com.bumptech.glide.load.engine.Resource

class OutlinedCropCircleTransformation(
        context: Context,
        colorId: Int,
        strokeWidthId: Int) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool
    private val color: Int = ContextCompat.getColor(context, colorId)
    private val strokeWidth = context.resources.getDimensionPixelSize(strokeWidthId)

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val size: Int
        val x: Int
        val y: Int
        val bitmap = resource.get() as Bitmap
        // Example: a 300x200 bitmap gives size 200, x 50 and y 0, so the middle 200x200 square is
        // used.
        size = Math.min(bitmap.width, bitmap.height)
        x = (bitmap.width - size) / 2
        y = (bitmap.height - size) / 2

        // The target is always size by size, so outWidth and outHeight play no part in the result.
        var target: Bitmap? = bitmapPool.get(size, size, ARGB_8888)


        val radius = size / 2f

        var canvas = Canvas(target!!)
        var cropRadius: Float = radius

        // The full circle is painted in the outline colour first. The image circle is then drawn
        // over it with a smaller radius. Example: size 200 and stroke 4 give radius 100 and crop
        // radius 96, which leaves a 4-pixel ring.
        if (strokeWidth > 0) {
            val paint = Paint()
            paint.color = color
            paint.isAntiAlias = true

            canvas.drawCircle(radius, radius, radius, paint)

            cropRadius -= strokeWidth
        }

        val paint = Paint()
        paint.isAntiAlias = true
        val shader = BitmapShader(bitmap, CLAMP, CLAMP)
        // Shifting the shader by -x and -y moves the centred square onto the target's origin. A
        // square bitmap needs no shift.
        if (x != 0 || y != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-x).toFloat(), (-y).toFloat())
            shader.setLocalMatrix(matrix)
        }

        paint.shader = shader

        canvas.drawCircle(radius, radius, cropRadius, paint)

        return BitmapResource.obtain(target, bitmapPool) ?: run { throw Exception("BitmapResource is null") }
    }

    /**
     * The class name, colour and stroke width are added, so each variant has its own cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}.$color.$strokeWidth".toByteArray(Charsets.UTF_8))
    }
}
