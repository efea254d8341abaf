/*
 * Prepares a horizontal shimmer gradient and an endlessly repeating animator, skipping both on
 * devices judged low-end. onSizeChanged puts the gradient shader on the shared paint and renders
 * it into an off-screen alpha bitmap. onVisibilityAggregated starts a fresh animator when the view
 * becomes visible with transition animations on, and cancels it otherwise; each animator frame
 * only invalidates the view.
 */
package com.peldarex.elisa.custom.views

import com.peldarex.android.R.color as ColorResources
import com.peldarex.android.R.integer as IntegerResources
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat

class ShimmerEffectView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Kept so a later visibility change can cancel the running animator; null until the view first
     * becomes visible with animations on.
     */
    private var shimmerAnimator: ValueAnimator? = null
    private val paint = Paint()

    /**
     * Any one of three checks marks the device low-end: fewer than 4 CPU cores, under 1,000,000
     * bytes free in the runtime's current heap, or a per-app memory class below 128 MB. A missing
     * ActivityManager makes only the memory-class check false.
     */
    fun isLowEndDevice(): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val isLowMemoryDevice = manager?.let { it.memoryClass < 128 } == true

        return (Runtime.getRuntime().availableProcessors() < 4) ||
                (Runtime.getRuntime().freeMemory() < 1000 * 1000L) ||
                isLowMemoryDevice
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isLowEndDevice()) {
            return
        }

        // Bitmap.createBitmap throws for a zero width or height, so nothing is built before layout
        // gives the view a size.
        if (width <= 0 || height <= 0) {
            return
        }

        val edgeColor = ContextCompat.getColor(context, ColorResources.shimmer_edge_color)
        val centerColor = ContextCompat.getColor(context, ColorResources.shimmer_center_color)
        // With null positions the four colors are spaced evenly: edgeColor at x 0, centerColor at
        // one third and two thirds of the width, and edgeColor again at the right edge.
        val linearGradient = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            intArrayOf(edgeColor, centerColor, centerColor, edgeColor),
            null,
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        paint.shader = linearGradient

        // Catching Throwable also covers OutOfMemoryError, so a failed allocation is logged
        // instead of ending layout.
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            Canvas(bitmap).drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        } catch (e: Throwable) {
            Log.e(
                "ShimmerEffectView",
                "Bitmap.createBitmap() returned \"null\"; they happened mostly in Android phones where jvm was very low on memory. The parameters being passed were ok.",
                e
            )
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        if (isVisible && areAnimationsEnabled()) {
            if (isLowEndDevice()) {
                return
            }

            shimmerAnimator?.cancel()
            shimmerAnimator = ValueAnimator.ofFloat(-1.0f, 4.6f)
            shimmerAnimator?.run {
                duration = resources.getInteger(IntegerResources.shimmer_animation_duration).toLong()
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    invalidate()
                }
                if (areAnimationsEnabled()) {
                    start()
                }
            }
        } else {
            shimmerAnimator?.cancel()
        }
    }

    /**
     * Animations count as off only when the transition animation scale reads exactly 0; a missing
     * setting defaults to 1, which counts as on.
     */
    fun areAnimationsEnabled(): Boolean {
        val offValue = 0f
        val newSystemAnimations =
            Settings.System.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) != offValue
        val oldSystemAnimations =
            Settings.System.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) != offValue
        return newSystemAnimations && oldSystemAnimations
    }
}
