/*
 * Sets up this flow's checkout screen. It inflates the layout by hand, binds the nav host and the
 * toolbar, styles the toolbar, and copies the launch extras into the shared ZalsaLorViewModel. If
 * that view model holds no parcel layout yet, it starts the parcel options request. The request
 * goes through the view model's repository and scheduler provider, and its loading, success and
 * error outcomes all report back to view model callbacks. The options menu is rebuilt whenever the
 * label button's enabled state changes.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import databinding.CheckoutBinding
import db.LifecycleDisposables
import layout.ActivityBuyPostageLabelBinding
import res.R
import ui.ThemeUtils

/**
 * Hosts the navigation host fragment and a toolbar. Reads the launch extras into the
 * activity-scoped ZalsaLorViewModel, which the fragments share.
 */
class ZalsaLorActivity : Hilt_ZalsaLorActivity() {

    /**
     * Assigned only in onCreate, after both required views are found. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutBinding
    /**
     * The instance is scoped to the activity, so it outlives configuration changes. The null check
     * before the parcel request relies on this.
     */
    private val viewModel: ZalsaLorViewModel by viewModels()
    /**
     * Toolbar navigation finishes the whole activity rather than popping the nav host's back
     * stack.
     */
    private val backAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_royal_mail, null, false)
        // id always holds the id of the view being looked up. If a lookup fails, the exception at
        // the end of onCreate names that missing view.
        var id = R.id.nav_host_fragment
        val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
        if (navHostFragment != null) {
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbarRoot = toolbarView as Toolbar
                val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarRoot, toolbarRoot, 13)
                // Only reached when both the nav host and the toolbar exist, so every field passed
                // to the binding is non-null.
                binding = CheckoutBinding(22, view as LinearLayout, navHostFragment, toolbarBinding)

                ThemeUtils.themeStatusBar(this)

                setContentView(binding.root)
                val toolbar = binding.toolbarLayout.toolbar
                com.bumptech.glide.b.d0(toolbar, R.color.dark_green_200)
                toolbar.title = getString(R.string.Select_weight_and_size)
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
                supportActionBar
                ViewCompat.setElevation(toolbar, ThemeUtils.dpToPx(toolbar.context, 2))
                toolbar.setNavigationOnClickListener { backAction() }

                // A missing extras bundle or item id gives an empty string rather than null.
                val itemId = intent.extras?.getString(EXTRA_ITEM_ID) ?: ""
                // Seller and buyer ids are read but not used
                intent.extras?.getString(EXTRA_SELLER_ID)
                intent.extras?.getString(EXTRA_BUYER_ID)
                val buyerName = intent.extras?.getString(EXTRA_BUYER_NAME) ?: ""
                // getBoolean already returns false for an absent key. A null extras bundle makes
                // the whole expression null, which is then passed to orFalse.
                val isStartedFromChat =
                    LifecycleDisposables.orFalse(intent.extras?.getBoolean(EXTRA_OPEN_CHAT, false))
                val isStartedFromMelviRio =
                    LifecycleDisposables.orFalse(intent.extras?.getBoolean(EXTRA_FROM_DEAL_SUMMARY, false))
                // chatViewModel here and zalsaLorViewModel below are the same activity-scoped
                // instance.
                val chatViewModel = viewModel
                chatViewModel.itemId = itemId
                chatViewModel.buyerName = buyerName
                chatViewModel.isStartedFromChat = isStartedFromChat
                chatViewModel.isStartedFromMelviRio = isStartedFromMelviRio

                val zalsaLorViewModel = viewModel
                // The request is made only while no layout is held. A recreated activity reuses a
                // layout the view model has already kept, instead of fetching again.
                if (zalsaLorViewModel.buyPostageLayout.value == null) {
                    val repository = zalsaLorViewModel.repository
                    val disposable = repository.api.getParcelOptions(zalsaLorViewModel.itemId ?: "")
                        .map { repository.mapParcelOptions(it) }
                        .doOnSubscribe { zalsaLorViewModel.onLoadingStarted() }
                        .f(zalsaLorViewModel.schedulerProvider.schedulers())
                        .subscribe(
                            { zalsaLorViewModel.onBuyPostageLayoutLoaded(it) },
                            { zalsaLorViewModel.onBuyPostageLayoutError(it) }
                        )
                    zalsaLorViewModel.compositeDisposable.b(disposable)
                }

                // Observed with the activity as owner. Each emitted value rebuilds the options
                // menu, whatever the value is.
                viewModel.isGenerateZalsaLorLabelButtonEnabled.observe(this) {
                    invalidateOptionsMenu()
                }
                // Returning here skips the missing-view exception below.
                return
            }
        }
        // Reached when either required view is missing. getResourceName turns the last id tried
        // into a readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Launchers must put extras under these exact keys. Any other key is simply not read.
     */
    companion object {
        const val EXTRA_ITEM_ID = "item_id"
        const val EXTRA_SELLER_ID = "seller_id"
        const val EXTRA_BUYER_ID = "buyer_id"
        const val EXTRA_BUYER_NAME = "buyer_name"
        /**
         * Private, unlike the other keys, so code outside this class cannot use the constant to
         * set the chat flag.
         */
        private const val EXTRA_OPEN_CHAT = "is_started_from_chat"
        const val EXTRA_FROM_DEAL_SUMMARY = "is_started_from_deal_summary"
    }

}
