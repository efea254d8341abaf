/*
 * Shows a screen that explains the steps after a purchase, filled from a WhatHappensNext read out
 * of the launching intent's extras under "extra_what_happens_next". onCreate inflates the layout,
 * builds the view binding by hand from the looked-up views, then styles the toolbar and fills
 * three title and body pairs from the extra. Both the toolbar's close icon and the got-it button
 * end the screen through finish().
 */
package com.peldarex.elisa.buynow.whathappensnext

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.core.ui.buynow.R
import app.core.ui.buynow.databinding.ActivityWhatHappensNextBinding
import app.resources3.ToolbarElevationController
import com.peldarex.android.MainCtaButton
import com.peldarex.elisa.core.entity.WhatHappensNext
import com.jakewharton.rxbinding4.view.clicks
import app.rx.disposeWith
import app.compat.ViewUtils2.setUpWindow as prepareActivity
import extensions.setupToolbar
import java.util.concurrent.TimeUnit

class WhatHappensNextActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before anything else reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWhatHappensNextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent, so the root's own layout attributes are not applied here.
        val rootView = layoutInflater.inflate(R.layout.activity_what_happens_next, null, false)
        // Looks up a view of the inflated layout and fails on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val buyerProtectionContainer = findRequiredView<FrameLayout>(R.id.buyerProtectionContainer)
        val buyerProtectionImage = findRequiredView<ImageView>(R.id.buyerProtectionImage)
        val ctaContainer = findRequiredView<FrameLayout>(R.id.ctaContainer)
        val ctaContainerShadowTop = findRequiredView<View>(R.id.ctaContainerShadowTop)
        val deliveryDetails = findRequiredView<TextView>(R.id.deliveryDetails)
        val deliveryIcon = findRequiredView<ImageView>(R.id.deliveryIcon)
        val deliveryTitle = findRequiredView<TextView>(R.id.deliveryTitle)
        val gotItButton = findRequiredView<MainCtaButton>(R.id.gotItButton)
        val scrollView = findRequiredView<ScrollView>(R.id.scrollView)
        val secureDetails = findRequiredView<TextView>(R.id.secureDetails)
        val secureIcon = findRequiredView<ImageView>(R.id.secureIcon)
        val secureTitle = findRequiredView<TextView>(R.id.secureTitle)
        val toolbarBinding = findRequiredView<Toolbar>(R.id.toolbar)
        val trackDetails = findRequiredView<TextView>(R.id.trackDetails)
        val trackIcon = findRequiredView<ImageView>(R.id.trackIcon)
        val trackTitle = findRequiredView<TextView>(R.id.trackTitle)

        // The root must be a ConstraintLayout or the cast throws; the arguments follow the binding
        // constructor's parameter order, so swapping two views of the same type would compile and
        // silently mix them up.
        ActivityWhatHappensNextBinding(rootView as ConstraintLayout, buyerProtectionContainer, buyerProtectionImage,
            ctaContainer, ctaContainerShadowTop, deliveryDetails, deliveryIcon, deliveryTitle, gotItButton,
            scrollView, secureDetails, secureIcon, secureTitle, toolbarBinding, trackDetails, trackIcon,
            trackTitle).let {
            binding = it
            // Sets the binding's root as the content view, so the findViewById calls below search
            // this hierarchy.
            setContentView(binding.root)
        }
        prepareActivity(this)
        // Runs before the lines below, which then override the title, colors and navigation icon
        // it may have set.
        setupToolbar(this, findViewById(R.id.toolbar))
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_onboarding_close)
        // When the extra is missing this is null, and so is the toolbar title set from it.
        val whatHappensNext = intent.extras?.getParcelable<WhatHappensNext>("extra_what_happens_next")
        toolbar.title = whatHappensNext?.title
        toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, R.color.white))
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, R.color.dialog_dc_gradient_green_dark))
        // Tints the close icon set above, so it must come after setNavigationIcon; a later icon
        // change would drop this filter.
        toolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        // Must precede the controller below, which receives supportActionBar; before this call
        // that would be null.
        setSupportActionBar(toolbar)
        ToolbarElevationController(toolbar, supportActionBar).apply {
            setNavigationAction { finish() }
            observeScrollView(binding.scrollView, false)
        }

        val wHN = intent.extras?.getParcelable<WhatHappensNext>("extra_what_happens_next")
        // Without the extra, the six text views keep whatever text the layout gives them.
        if (wHN != null) {
            binding.secureTitle.text = wHN.titleOne
            binding.secureDetails.text = wHN.bodyOne

            binding.trackTitle.text = wHN.titleTwo
            binding.trackDetails.text = wHN.bodyTwo

            binding.deliveryTitle.text = wHN.titleThree
            binding.deliveryDetails.text = wHN.bodyThree
        }

        // throttleFirst passes the first tap and drops any others in the next 2000 ms, so a double
        // tap calls finish() once; disposeWith gets the button's context cast to LifecycleOwner,
        // or null if the context is not one.
        binding.gotItButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
            .disposeWith(binding.gotItButton.context as? LifecycleOwner)
    }
}
