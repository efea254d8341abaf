package com.peldarex.android.feature.wallet.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.wallet.WalletContext
import dagger.hilt.android.AndroidEntryPoint
import app.binding3.CoordinatorLayoutBinding
import app.helpers.createUnsafeLazy
import app.rx.disposeWith
import resources.R
import app.compat.setVisibleOrGone as setGoneInvisible
import app.compat.ViewUtils2.clicks as viewClicks
import wallet.WalletActionConsumer
import wallet.WalletSheetCallback
import wallet.WalletViewModel
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class WalletOnboardingActivity : Hilt_WalletOnboardingActivity() {

    internal val binding by createUnsafeLazy { CoordinatorLayoutBinding.inflate(layoutInflater) }
    private val viewModel: WalletViewModel by viewModels()
    /**
     * Enabled on creation and never disabled here, so system back never leaves this screen: it
     * shows the onboarding steps instead.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideContentViews()
            BottomSheetBehavior.from(binding.contentLayout).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shared by the back handler and proceed(), so both leave the views in the same state.
     */
    private fun hideContentViews() {
        binding.apply {
            walletImage.setGoneInvisible(false)
            titleTextView.setGoneInvisible(false)
            bodyTextView.setGoneInvisible(false)
            link.setGoneInvisible(false)
            sectionBinding.root.setGoneInvisible(true)
        }
    }

    /** Continues onboarding: the back handler runs the same steps as the action button. */
    fun proceed() = backPressedCallback.handleOnBackPressed()

    // Subscribes to the view's clicks (2000 ms window), disposed with the view's lifecycle owner
    private fun View.debounceClicks(onClick: () -> Unit) {
        // This is null when the view's context is not a LifecycleOwner.
        val owner = context as? LifecycleOwner
        val disposable = viewClicks(this).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { onClick() }
        disposeWith(disposable, owner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        window.statusBarColor = Color.TRANSPARENT

        with(binding) {
            divider.debounceClicks { finish() }
            imageView.debounceClicks { finish() }
            // The action button goes on to the identity check (KYC tier 1), with this screen's extras.
            disposeWith(
                viewClicks(actionButton).throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(WalletActionConsumer(actionButton, this@WalletOnboardingActivity, 1)),
                actionButton.context as? LifecycleOwner
            )
        }

        BottomSheetBehavior.from(binding.contentLayout).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(binding.contentLayout).apply {
            addBottomSheetCallback(WalletSheetCallback(this@WalletOnboardingActivity))
        }
        // A missing extra falls back to WALLET, which shows no body text.
        val origin = IntentCompat.getParcelableExtra(intent, EXTRA_CONTEXT, WalletContext::class.java)
            ?: WalletContext.WALLET
        // The -1 is only paired with false, and the observer below calls setText only when the
        // flag is true.
        viewModel.infoState.value = when (origin) {
            WalletContext.ITEM_LISTED -> Pair(true, R.string.item_listed_body)
            WalletContext.ITEM_SOLD -> Pair(true, R.string.item_sold_body)
            WalletContext.OFFER_ACCEPTED -> Pair(true, R.string.item_offer_accepted)
            else -> Pair(false, -1)
        }
        viewModel.stateLive.observe(this) { (showBody, bodyRes) ->
            if (showBody) binding.bodyTextView.setText(bodyRes)
        }
    }

    companion object {
        const val EXTRA_CONTEXT = "extra_from_context"
    }
}
