/*
 * Shows buyer protection information under a white-on-green toolbar. The toolbar is styled before
 * it becomes the support action bar, and ToolbarElevationController then handles its navigation
 * and watches the scroll view. Only the action button sets RESULT_OK before finishing. Leaving by
 * the navigation button keeps the activity's default result, RESULT_CANCELED.
 */
package com.peldarex.android.feature.buynow.buyerprotection

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ids.ColorResources
import app.ui.header.BuyerProtectionInfoBinding
import java.util.concurrent.TimeUnit
import db.disposeWith
import app.compat.dpToPx
import screen.setupStatusBar
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as setupWindowInsets
import app.resources3.ToolbarElevationController

class BuyerProtectionInfoActivity : AppCompatActivity() {

    val binding: BuyerProtectionInfoBinding by lazy {
        BuyerProtectionInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupWindowInsets()

        setupStatusBar()
        // dpToPx converts 16 dp to pixels for the toolbar's top padding.
        binding.toolbar.setPadding(0, dpToPx(this, 16), 0, 0)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(binding.toolbar.context, ColorResources.white))
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(binding.toolbar.context, ColorResources.dialog_dc_gradient_green_dark))
        // Tints the navigation icon white with SRC_ATOP; if there is no icon, the safe call skips
        // this.
        binding.toolbar.navigationIcon?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(binding.toolbar.context, ColorResources.white), PorterDuff.Mode.SRC_ATOP)
        setSupportActionBar(binding.toolbar)
        val toolbarController = ToolbarElevationController(binding.toolbar, supportActionBar)
        toolbarController.setNavigationAction {
            finish()
        }
        toolbarController.observeScrollView(binding.scrollView, false)

        val actionButton = binding.actionButton
        val owner = actionButton.context as? LifecycleOwner
        // throttleFirst keeps only the first click in any 2000 ms window, so the result is set and
        // finish called once.
        val disposable = actionButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                setResult(RESULT_OK)
                finish()
            }
        disposable.disposeWith(owner)
    }
}
