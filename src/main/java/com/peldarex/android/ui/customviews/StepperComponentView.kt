/*
 * Draws a row of rounded progress bars along the bottom of a text view and sets the view's text
 * from the stepper_text format, using the current step and the number of steps. currentStepIndex
 * is 1-based, and drawSteps fills every bar whose 0-based index is below the step it is given.
 * setCurrentStep either jumps straight to a step or, for a move of exactly one, starts a
 * ValueAnimator from 0 to 1 (forward) or from 1 to 0 (backward). While a direction flag is set,
 * onDraw fills the moving bar to animationProgress. When progress reaches its end, onDraw clears
 * the flag, shifts currentStepIndex by one and refreshes the text.
 */
package com.peldarex.android.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.animation.AnimatorUpdater
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.IntegerResourceIds
import app.resources10.StringResources
import com.peldarex.android.R.styleable as StyleableResources
import com.google.android.material.textview.MaterialTextView
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class StepperComponentView : MaterialTextView {
    @JvmField
  var isAnimatingForward = false
    @JvmField
  var isAnimatingBackward = false
    @JvmField
  var currentStepIndex = 1
    @JvmField
    var numberOfSteps = 1
    @JvmField
    var stepAnimationDuration = 1000
    @JvmField
    var stepSpacing = 0

    /**
     * Fraction of the moving bar's width to fill, from 0 to 1; drawCurrentStep multiplies
     * stepWidth by it.
     */
    @JvmField
  var animationProgress = 0.0f
    @JvmField
    var stepWidth = 0
    @JvmField
    var stepColor = 0
    @JvmField
    var stepProgressColor = 0
    @JvmField
    val paint = Paint()
    @JvmField
    val stepRect = RectF()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
    }

    /**
     * Fills bar number step (0-based) from its left edge. With stepWidth 66, spacing 12, step 2
     * and progress 0.5, the bar spans from 156 to 189. The corner radius is half the view height.
     */
    fun drawCurrentStep(canvas: Canvas?, step: Int) {
        stepRect.left = ((stepWidth + stepSpacing) * step).toFloat()
        stepRect.right = stepRect.left + animationProgress * stepWidth
        paint.color = stepProgressColor
        canvas?.drawRoundRect(stepRect, (height / 2).toFloat(), (height / 2).toFloat(), paint)
    }

    /**
     * With 4 steps and step 2, bars 0 and 1 use stepProgressColor and bars 2 and 3 use stepColor.
     */
    fun drawSteps(canvas: Canvas?, step: Int) {
        for (index in 0 until numberOfSteps) {
            stepRect.left = ((stepWidth + stepSpacing) * index).toFloat()
            stepRect.right = stepRect.left + stepWidth
            if (index < step) {
                paint.color = stepProgressColor
            } else {
                paint.color = stepColor
            }
            canvas?.drawRoundRect(stepRect, (height / 2).toFloat(), (height / 2).toFloat(), paint)
        }
    }

    /**
     * Reads the attributes; numberOfSteps defaults to 4, and the duration defaults to the
     * fragment_animation_duration integer resource. -1 marks an unset color, and -1 as an ARGB int
     * is opaque white, so an explicit white attribute also falls back to the dark green default.
     */
    fun readAttributes(set: AttributeSet?) {
        context.obtainStyledAttributes(set, StyleableResources.StepperComponentView, 0, 0).apply {
            numberOfSteps =
                getInt(StyleableResources.StepperComponentView_numberOfSteps, 4)
            stepAnimationDuration = getInt(
                StyleableResources.StepperComponentView_stepAnimationDuration,
                resources.getInteger(IntegerResourceIds.fragment_animation_duration),
            )
            stepColor = getColor(StyleableResources.StepperComponentView_stepColor, -1)
            stepProgressColor = getColor(StyleableResources.StepperComponentView_stepProgressColor, -1)
            // recycle() returns the TypedArray to the system, so it must come after the last
            // getter.
            recycle()
        }
        stepSpacing = resources.getDimensionPixelSize(Dimen.stepper_space_between_steps)
        if (stepColor == -1) stepColor = ContextCompat.getColor(context, ColorResources.dark_green_25)
        if (stepProgressColor == -1) stepProgressColor = ContextCompat.getColor(
            context,
            ColorResources.dark_green_200
        )
        paint.color = stepColor
        gravity = Gravity.NO_GRAVITY
    }

    /**
     * Clamps the shown step to numberOfSteps, so an index one past the end still reads as the last
     * step.
     */
    fun updateText() {
        val text = java.lang.String.format(
            resources.getString(StringResources.stepper_text),
            if (currentStepIndex > numberOfSteps) numberOfSteps else currentStepIndex,
            numberOfSteps
        )
        setText(text)
    }

    /**
     * Example: going forward from step 2 of 4 fills bars 0 and 1, then grows bar 2. When progress
     * reaches 1, currentStepIndex becomes 3. Going backward from 3, bar 2 shrinks until progress
     * reaches 0, and then the index becomes 2.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isAnimatingForward) {
            drawSteps(canvas, currentStepIndex)
            drawCurrentStep(canvas, currentStepIndex)
            if (animationProgress >= 1) {
                isAnimatingForward = false
                currentStepIndex++
                updateText()
            }
        } else if (isAnimatingBackward) {
            drawSteps(canvas, currentStepIndex - 1)
            drawCurrentStep(canvas, currentStepIndex - 1)
            if (animationProgress <= 0) {
                isAnimatingBackward = false
                currentStepIndex--
                updateText()
            }
        } else {
            drawSteps(canvas, currentStepIndex)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bars sit on the bottom edge, with a height of stepper_step_height.
        stepRect.top = (height - resources.getDimensionPixelSize(Dimen.stepper_step_height)).toFloat()
        stepRect.bottom = height.toFloat()
        /**
         * 3 steps and 2 spaces totalWidth = 3*x + 2xspace
         * solve for x -> x = (totalWidth - 2xspace) / 3
         * generalised : x = (totalWidth - (n-1)xspace)/n
         */
        stepWidth = (width - ((numberOfSteps - 1) * stepSpacing)) / numberOfSteps
    }

    /**
     * Only values from 1 to numberOfSteps are accepted; anything else throws. Any change other
     * than exactly one step, including the current step itself, clears both flags and jumps
     * without animating. A one-step move animates only when the index bounds allow it.
     */
    fun setCurrentStep(currentStep: Int) {
        if (currentStep < 1 || currentStep > numberOfSteps) {
            throw RuntimeException("currentStep number can not be higher than numberOfSteps")
        }
        if (abs(currentStep - currentStepIndex) == 1) {
            if ((currentStep - currentStepIndex) > 0) {
                if (currentStepIndex < numberOfSteps) {
                    isAnimatingForward = true
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.setDuration(stepAnimationDuration.toLong())
                    // The updater is given this view and 1. onDraw then reads animationProgress
                    // for each frame.
                    animator.addUpdateListener(AnimatorUpdater(this, 1))
                    animator.start()
                }
            } else {
                if (currentStepIndex > 1) {
                    isAnimatingBackward = true
                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.setDuration(stepAnimationDuration.toLong())
                    animator.addUpdateListener(AnimatorUpdater(this, 1))
                    animator.start()
                }
            }
        } else {
            isAnimatingForward = false
            isAnimatingBackward = false
            currentStepIndex = currentStep
            updateText()
        }
    }
}
