/*
 * Draws a row of page-indicator dots, where each DotItem's state (ACTIVE, INACTIVE, MEDIUM, SMALL)
 * selects its paint and diameter in onDraw. When there are more pages than visible dots, the row
 * is a sliding window: the last two slots shrink to MEDIUM and SMALL, and at the window's edge
 * onPageSelected removes a dot and animates startPosX with a ValueAnimator. The dots list,
 * startPosX, previousPage, currentPage and numberOfPages are shared across all methods.
 * setNumberOfPages or setVisibleDotsCount rebuilds the list. onPageSelected then moves the active
 * dot and relies on previousPage holding the last page it accepted.
 */
package com.peldarex.android.core.customviews.instadotview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.animation.AnimatorUpdater
import app.dots.DotAnimationListener
import app.dots.DotItem
import app.dots.DotState
import app.dots.ShiftCallback
import app.resources3.ColorResources
import app.resources.Dimens
import com.peldarex.android.R.styleable as StyleableResources
import app.compat.getItemAt

class InstaDotView : View {
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Diameters and spacing in pixels. They stay 0 when the view is built without attributes.
     */
    private var activeSize: Int = 0
    private var inactiveSize: Int = 0
    private var mediumSize: Int = 0
    private var smallSize: Int = 0
    private var dotMargin: Int = 0
    /**
     * Must stay at least 1; setVisibleDotsCount enforces this.
     */
    private var visibleDotsCount: Int = 1

    private var numberOfPages: Int = 0
    /**
     * Renames the property setter on the JVM so it does not clash with the explicit setStartPosX
     * function below.
     */
    @set:JvmName("setStartPosXField")
    var startPosX: Int = 0
    private var centerY: Int = 0
    /**
     * Updated only at the end of an accepted onPageSelected call, or directly via setPreviousPage.
     */
    internal var previousPage: Int = 0
    internal var currentPage: Int = 0

    var dots: MutableList<DotItem> = ArrayList()

    private var animator: ValueAnimator? = null

    /**
     * Index of the last ACTIVE dot. It falls back to 0 when no dot is active or the list is empty.
     */
    val activePosition: Int
        get() = (0 until dots.size)
                .lastOrNull { dots[it].state == DotState.ACTIVE }
                ?: 0


    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun createDotAnimator(fromX: Int, toX: Int, callback: ShiftCallback): ValueAnimator? {
        // Cancels any running shift so only one animator drives startPosX at a time.
        if (animator != null) {
            animator!!.cancel()
        }

        animator = ValueAnimator.ofInt(fromX, toX)
        animator?.duration = 120L
        animator?.interpolator = AccelerateDecelerateInterpolator()
        // The update listener and the ShiftCallback both receive this view.
        animator?.addUpdateListener(AnimatorUpdater(this, 3))
        animator?.addListener(DotAnimationListener(callback))
        return animator
    }

    fun setNumberOfPages(noOfPages: Int) {
        // A single page, or none, hides the view.
        visibility = if (noOfPages <= 1) View.GONE else View.VISIBLE
        numberOfPages = noOfPages
        updateDots()
        // requestLayout is needed because onMeasure's width depends on dots.size.
        requestLayout()
        invalidate()
    }

    fun updateDots() {
        // Returns without replacing dots when numberOfPages is zero or negative.
        val dotCount = Math.min(numberOfPages, visibleDotsCount)
        if (dotCount < 1) return

        // In window mode the row starts one small dot plus margin to the right.
        if (numberOfPages > visibleDotsCount) {
            startPosX = smallSize + dotMargin
        } else {
            startPosX = 0
        }

        dots = ArrayList(dotCount)
        for (i in 0 until dotCount) {
            val item = DotItem()

            val state: DotState
            if (numberOfPages > visibleDotsCount) {
                when {
                    // Example with 10 pages and 5 visible dots: the states are ACTIVE, INACTIVE,
                    // INACTIVE, MEDIUM, SMALL. SMALL and MEDIUM are tested before index 0, so with
                    // 1 or 2 visible dots no dot starts ACTIVE.
                    i == visibleDotsCount - 1 -> state = DotState.SMALL
                    i == visibleDotsCount - 2 -> state = DotState.MEDIUM
                    i == 0 -> state = DotState.ACTIVE
                    else -> state = DotState.INACTIVE
                }
            } else {
                state = if (i == 0) DotState.ACTIVE else DotState.INACTIVE
            }
            item.state = state

            dots.add(item)
        }
        invalidate()
    }

    /**
     * Notify the dots view that a page has been selected
     */
    fun onPageSelected(pageSelected: Int) {
        // currentPage is stored before validation. A rejected page leaves previousPage unchanged.
        currentPage = pageSelected
        if (currentPage == previousPage || currentPage < 0 || currentPage > numberOfPages - 1) {
            return
        }

        if (numberOfPages > visibleDotsCount) {
            for (i in 0 until dots.size) {
                val item = dots[i]
                if (item.state == DotState.ACTIVE) {
                    item.state = DotState.INACTIVE
                    // The old active dot is already set INACTIVE, so each branch below picks the
                    // new one.
                    if (currentPage > previousPage) {
                        // Move the active dot forward while it is not near the end of the visible set
                        if (i < visibleDotsCount - 3) {
                            val activeIndex = i + 1
                            dots[activeIndex].state = DotState.ACTIVE
                            invalidate()
                        } else {    // Handle the edge cases
                            if (currentPage == numberOfPages - 1) {
                                val nextItem = getItemAt(1, dots)
                                nextItem.state = DotState.ACTIVE
                                invalidate()
                            } else if (currentPage == numberOfPages - 2) {
                                var nextItem = getItemAt(1, dots)
                                nextItem.state = DotState.MEDIUM
                                nextItem = getItemAt(2, dots)
                                nextItem.state = DotState.ACTIVE
                                invalidate()
                            } else {
                                // Drops the first dot and shifts the row right by one small dot
                                // plus margin. The animation then slides it back to smallSize +
                                // dotMargin. No dot is made ACTIVE in this branch.
                                dots.removeAt(0)
                                startPosX += smallSize + dotMargin

                                val mediumDotStartPosX = smallSize + dotMargin
                                val animator = createDotAnimator(startPosX, mediumDotStartPosX, ShiftCallback(this, i, 0))
                                animator?.start()
                            }
                        }
                    } else {
                        // Moving backward, the active dot steps left only while its index is above
                        // 2.
                        if (i > 2) {
                            val activeIndex = i - 1
                            dots[activeIndex].state = DotState.ACTIVE
                            invalidate()
                        } else {
                            // Handle the edge cases
                            when (currentPage) {
                                0 -> {
                                    dots[0].state = DotState.ACTIVE
                                    invalidate()
                                }
                                1 -> {
                                    dots[0].state = DotState.MEDIUM
                                    dots[1].state = DotState.ACTIVE
                                    invalidate()
                                }
                                else -> {
                                    // Drops the last dot and resets startPosX to 0 before
                                    // animating toward smallSize + dotMargin.
                                    dots.removeAt(dots.size - 1)
                                    startPosX = 0
                                    val mediumDotStartPosX = smallSize + dotMargin
                                    val animator = createDotAnimator(startPosX, mediumDotStartPosX, ShiftCallback(this, i, 1))
                                    animator?.start()
                                }
                            }
                        }
                    }
                    // Stops after the first ACTIVE dot. Otherwise a dot just activated at i + 1
                    // would be found again and moved once more in the same pass.
                    break
                }
            }
        } else {
            // Size checks keep both indices inside the list when it is shorter than the page
            // numbers.
            if (dots.size > currentPage)
                dots[currentPage].state = DotState.ACTIVE

            if (dots.size > previousPage)
                dots[previousPage].state = DotState.INACTIVE

            invalidate()
        }
        previousPage = currentPage
    }

    /**
     * Marks the dot at the given position as the active one
     */
    fun setDotActive(currentPosition: Int) {
        // Clamps the position into 0 to size - 1. For example, 7 with 5 dots becomes 4, and -2
        // becomes 0.
        var currentPosition = currentPosition
        if (dots.isEmpty())
            return

        if (currentPosition >= dots.size)
            currentPosition = dots.size - 1
        else if (currentPosition < 0)
            currentPosition = 0

        // When no dot is ACTIVE, activePosition is 0, so dot 0 is set INACTIVE even if it was
        // MEDIUM or SMALL. This method does not redraw.
        setDotInactive(activePosition)

        val dotItem = dots[currentPosition]
        dotItem.state = DotState.ACTIVE
    }


    /** The number of dots shown, at most the visible dots count. */
    val dotCount: Int
        get() = dots.size

    /** Makes the dot at [index] the active one, clamped like setDotActive, and redraws. */
    fun selectDot(index: Int) {
        setDotActive(index)
        invalidate()
    }

    fun setDotInactive(currentPosition: Int) {
        // Clamps the same way as setDotActive and does not redraw.
        var currentPosition = currentPosition
        if (dots.isEmpty())
            return

        if (currentPosition >= dots.size)
            currentPosition = dots.size - 1
        else if (currentPosition < 0)
            currentPosition = 0

        val dotItem = dots[currentPosition]
        dotItem.state = DotState.INACTIVE
    }


    /**
     * With null attrs the paints keep their default color and all sizes stay 0.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.InstaDotView)
            activePaint.style = Paint.Style.FILL
            activePaint.color = typedArray.getColor(
                    StyleableResources.InstaDotView_dot_activeColor,
                    ContextCompat.getColor(context, ColorResources.active)
            )

            inactivePaint.style = Paint.Style.FILL
            inactivePaint.color = typedArray.getColor(
                    StyleableResources.InstaDotView_dot_inactiveColor,
                    ContextCompat.getColor(context, ColorResources.inactive)
            )

            activeSize = typedArray.getDimensionPixelSize(
                    StyleableResources.InstaDotView_dot_activeSize,
                    resources.getDimensionPixelSize(Dimens.dot_active_size)
            )
            inactiveSize = typedArray.getDimensionPixelSize(
                    StyleableResources.InstaDotView_dot_inactiveSize,
                    resources.getDimensionPixelSize(Dimens.dot_inactive_size)
            )
            mediumSize = typedArray.getDimensionPixelSize(
                    StyleableResources.InstaDotView_dot_mediumSize,
                    resources.getDimensionPixelSize(Dimens.dot_medium_size)
            )
            smallSize = typedArray.getDimensionPixelSize(
                    StyleableResources.InstaDotView_dot_smallSize,
                    resources.getDimensionPixelSize(Dimens.dot_small_size)
            )
            dotMargin = typedArray.getDimensionPixelSize(
                    StyleableResources.InstaDotView_dot_margin,
                    resources.getDimensionPixelSize(Dimens.dot_margin)
            )
            // Throws for a value below 1, and also rebuilds the dots.
            setVisibleDotsCount(typedArray.getInteger(StyleableResources.InstaDotView_dots_visible, 1))
            typedArray.recycle()
        }
        // All dots share this vertical centre, which is half the active diameter.
        centerY = activeSize / 2
        updateDots()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each dot advances the x position by its own diameter plus dotMargin before drawing.
        // Example with startPosX 0, margin 4, active 8 and inactive 6: the first centre is at 12
        // with radius 4, the next at 22 with radius 3.
        var nextPosX = startPosX
        for (dot in dots) {
            val paint: Paint
            var size: Int? = null
            when (dot.state) {
                DotState.ACTIVE -> {
                    paint = activePaint
                    size = activeSize
                }
                DotState.INACTIVE -> {
                    paint = inactivePaint
                    size = inactiveSize
                }
                DotState.MEDIUM -> {
                    paint = inactivePaint
                    size = mediumSize
                }
                DotState.SMALL -> {
                    paint = inactivePaint
                    size = smallSize
                }
                else -> paint = inactivePaint
            }

            val radius = size?.div(2) ?: 0
            // A state outside the four listed leaves size null, which resets x to 0 and draws with
            // radius 0.
            nextPosX = size?.plus(dotMargin + nextPosX) ?: 0
            canvas.drawCircle(nextPosX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired width leaves room for two extra slots. For example, 5 dots with activeSize 8 and
        // margin 4 give 7 * 12 = 84. UNSPECIFIED modes keep these desired sizes.
        var width = (dots.size + 2) * (activeSize + dotMargin)
        var height = activeSize
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.AT_MOST -> width = Math.min(width, widthSize)
            MeasureSpec.EXACTLY -> width = widthSize
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> height = Math.min(height, heightSize)
            MeasureSpec.EXACTLY -> height = heightSize
        }

        setMeasuredDimension(width, height)
    }

    fun setStartPosX(startPosX: Int) {
        this.startPosX = startPosX
    }

    fun setNumberOfPagesWithoutReset(numberOfPages: Int) {
        // Changes the page count without rebuilding dots, changing visibility or requesting
        // layout.
        this.numberOfPages = numberOfPages
    }

    fun setVisibleDotsCount(visibleDotCounts: Int) {
        if (visibleDotCounts < 1)
            throw RuntimeException("Visible Dot count cannot be smaller than 1")

        this.visibleDotsCount = visibleDotCounts
        updateDots()
        requestLayout()
        invalidate()
    }

    fun setPreviousPage(peviousPage: Int) {
        this.previousPage = peviousPage
    }

    /**
     * Assigns currentPage directly; no bounds check and no redraw.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun getNumberOfPages(): Int = numberOfPages

    /**
     * Replaces the list reference itself, without a redraw or layout request.
     */
    fun setDotsList(dots: MutableList<DotItem>) {
        this.dots = dots
    }
}
