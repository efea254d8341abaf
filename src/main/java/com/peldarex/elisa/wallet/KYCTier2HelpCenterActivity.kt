/*
 * Shows the help center page for tier 2 in a web view and leads on to document upload. onCreate
 * binds the layout by hand, sets up the toolbar, loads the URL that the view model publishes,
 * hides the spinner, and sends save-button taps to KYCTier2UploadDocumentActivity. When that
 * activity returns RESULT_OK, this screen finishes too, so the user does not come back to it; the
 * back arrow just finishes.
 */
package com.peldarex.elisa.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.BlockReportBinding
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import app.error.ui.HandlerRegistry
import db.LifecycleDisposables
import toolbars.ToolbarBinding
import app.compat.ViewUtils2.setUpWindow as applyWindowInsets
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as IdRes
import app.resources10.Layout2 as LayoutRes
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KYCTier2HelpCenterActivity : Hilt_KYCTier2HelpCenterActivity() {

    @Inject
    lateinit var helper: HandlerRegistry

    private lateinit var binding: BlockReportBinding
    private val viewModel by viewModels<KYCTier2HelpCenterViewModel>()
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity is started. Only RESULT_OK finishes this screen; any other result leaves the
     * user here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                finish()
            }
        }
    }

    private val navigationAction: () -> Unit = {
        finish()
    }

    /**
     * Lazy because Intent(this, ...) reads the package name from this context, which is not yet
     * attached while fields are initialised; the first use is a save tap, after onCreate.
     */
    private val uploadDocumentIntent by lazy {
        Intent(this, KYCTier2UploadDocumentActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so that setContentView below can install it as the content
        // root.
        val view = layoutInflater.inflate(LayoutRes.activity_kyc_tier_2_help_center, null, false)
        // Binds the inflated layout, failing on the first required child view that is missing
        var missingId = IdRes.ctaCard
        // missingId always holds the ID being looked up, so the exception below names the view
        // that was not found; for example, a layout without webView ends with the resource name of
        // webView.
        val ctaCard = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
        if (ctaCard != null) {
            missingId = IdRes.loadingSpinner
            val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (loadingSpinner != null) {
                missingId = IdRes.saveButton
                val saveButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                if (saveButton != null) {
                    missingId = IdRes.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (toolbarView != null) {
                        val toolbarWidget = toolbarView as Toolbar
                        val toolbarBinding = ToolbarBinding(toolbarWidget, toolbarWidget, 13)
                        missingId = IdRes.webView
                        val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
                        if (webView != null) {
                            binding = BlockReportBinding(
                                view as ConstraintLayout,
                                ctaCard,
                                loadingSpinner,
                                saveButton,
                                toolbarBinding,
                                webView,
                                12
                            )
                            setContentView(binding.rootView())

                            // The navigation listener is set after setSupportActionBar, which
                            // installs its own listener on the toolbar, so the back arrow runs
                            // navigationAction instead of dispatching a home menu item.
                            with((binding.toolbarBinding as ToolbarBinding).toolbar as Toolbar) {
                                setNavigationIcon(Drawables.ic_navigation_back)
                                setSupportActionBar(this)
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                supportActionBar
                                setNavigationOnClickListener { navigationAction() }
                            }

                            applyWindowInsets(this)

                            // A null URL, posted when loading fails, leaves the web view empty;
                            // the spinner is hidden in both cases, and delivery follows this
                            // activity's lifecycle.
                            viewModel.statusLiveData.observe(this) { url ->
                                if (url != null) {
                                    (binding.webView as WebView).loadUrl(url)
                                }
                                (binding.loadingSpinner as ProgressBar).visibility = View.GONE
                            }

                            val button = binding.saveButton as ShparkleButton
                            val unit = TimeUnit.MILLISECONDS
                            val owner = button.context as? LifecycleOwner
                            // Save clicks are throttled to 2 seconds and disposed with the lifecycle owner
                            val disposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, unit).subscribe {
                                resultLauncher.launch(uploadDocumentIntent)
                            }
                            LifecycleDisposables.disposeWith(disposable, owner)
                            // Returning here skips the throw, which is reached only when a
                            // required view is missing.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
