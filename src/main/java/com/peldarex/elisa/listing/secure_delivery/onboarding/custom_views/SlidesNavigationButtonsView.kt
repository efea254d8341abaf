/*
 * Draws a row of step indicators between a left and a right arrow button for a slide pager. The
 * constructor inflates the layout, binds its three child views and wires throttled arrow clicks to
 * step click listeners that receive this view. The host then calls setTotalSteps to build the
 * indicator adapter and setActiveStep to move the highlight. That order matters because
 * setActiveStep works through the adapter that setTotalSteps creates.
 */
package com.peldarex.elisa.listing.secure_delivery.onboarding.custom_views

import stepindicator.LeftStepClickListener
import stepindicator.RightStepClickListener
import stepindicator.StepItem
import stepindicator.StepsAdapter

import viewutils.visibleOrGone

import com.jakewharton.rxbinding4.view.clicks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.resources10.ViewIds as Ids
import com.peldarex.android.R.layout as Layouts

import com.peldarex.elisa.core.disposeOnDestroy

import databinding.SlidesNavigationButtonsBinding

import java.util.concurrent.TimeUnit

class SlidesNavigationButtonsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: SlidesNavigationButtonsBinding
    var viewPager: ViewPager2? = null
    /**
     * Assigned only by setTotalSteps; reading it earlier, as setActiveStep does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: StepsAdapter
    /**
     * Kept apart from the adapter so that a later setTotalSteps can mark the steps already
     * reached.
     */
    private var activeStep = 0

    init {
        val inflate = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(Layouts.view_slides_navigation_buttons, this, false)
        addView(inflate)
        // Each required child is looked up in turn and missingId holds the last one tried, so the
        // exception names the first view the layout lacks.
        binding = run {
            var missingId = Ids.circlesContainer
            val circlesContainer = ViewBindings.findChildViewById<RecyclerView>(inflate, missingId)
            if (circlesContainer != null) {
                missingId = Ids.leftButton
                val leftButton = ViewBindings.findChildViewById<ImageView>(inflate, missingId)
                if (leftButton != null) {
                    missingId = Ids.rightButton
                    val rightButton = ViewBindings.findChildViewById<ImageView>(inflate, missingId)
                    if (rightButton != null) {
                        return@run SlidesNavigationButtonsBinding(
                            inflate as ConstraintLayout,
                            circlesContainer,
                            leftButton,
                            rightButton
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
        }

        // Clicks are throttled to one per 2 seconds
        val unit = TimeUnit.MILLISECONDS
        // The owner is null when the button's context is not a LifecycleOwner; the subscription is
        // handed to disposeOnDestroy either way.
        val leftOwner = binding.leftButton.context as? LifecycleOwner
        // throttleFirst lets the first click through and drops the rest for 2000 ms, so a quick
        // double tap moves only one step.
        binding.leftButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(LeftStepClickListener(binding.leftButton, this))
            .disposeOnDestroy(leftOwner)

        val rightOwner = binding.rightButton.context as? LifecycleOwner
        binding.rightButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(RightStepClickListener(binding.rightButton, this))
            .disposeOnDestroy(rightOwner)
    }

    fun setActiveStep(activeStep: Int) {
        this.activeStep = activeStep
        adapter.activeStep = activeStep
        // Marks every step up to and including the active one: activeStep 2 with 5 items makes
        // indices 0, 1 and 2 active and 3 and 4 inactive.
        adapter.items.forEachIndexed { index, step ->
            step.isActive = index <= adapter.activeStep
        }
        // A full refresh is used because any number of items may have changed state.
        adapter.notifyDataSetChanged()
        binding.leftButton.visibleOrGone(this.activeStep > 0)
    }

    fun setTotalSteps(total: Int) {
        // Replaces the adapter on each call, seeding the flags from the current activeStep: with
        // activeStep 1 and total 4 the items start active, active, inactive, inactive.
        adapter = StepsAdapter((0 until total).map { StepItem(it <= activeStep) })
        binding.circlesContainer.adapter = adapter
    }

}
