/*
 * Shows the wallet onboarding bottom sheet and decides how it ends. In onCreate the activity
 * inflates the binding, wires the exits, starts the sheet expanded and observes the view model's
 * state. It then maps the intent's WalletContext extra to a (flag, string id) pair and writes it
 * into that same view model, so the observer adjusts the views. Back press, an outside tap, the
 * close button and hiding the sheet all go through onBackClick and end without a result. Only the
 * setup button returns RESULT_OK.
 */
package com.peldarex.elisa.wallet.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.b
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.elisa.core.entity.wallet.WalletContext
import com.peldarex.elisa.wallet.R
import com.peldarex.elisa.wallet.databinding.ActivityWalletOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import C0.ParcelUtils as ThrottledClicks

@AndroidEntryPoint
class WalletOnboardingActivity : Hilt_WalletOnboardingActivity() {


    /**
     * Resolved on first access to value and stored in this activity's viewModelStore, so the same
     * instance is kept across recreation.
     */
    val viewModelLazy = ViewModelLazy(
        WalletOnboardingViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })


    /**
     * Assigned in onCreate; resetViews or onBackClick called before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWalletOnboardingBinding

    /**
     * Enabled from construction, so every back press is routed to onBackClick instead of the
     * default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWalletOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        window.statusBarColor = Color.TRANSPARENT

        // Taps are throttled to one per two seconds; each subscription is tied to the view's lifecycle owner.
        val timeUnit = TimeUnit.MILLISECONDS
        val touchOutside = binding.touchOutside
        // The safe cast yields null instead of throwing when the view's context is not a
        // LifecycleOwner.
        val touchOutsideOwner = touchOutside.context as? LifecycleOwner
        val touchOutsideDisposable = org.bouncycastle.asn1.cryptopro.a.b(touchOutside, 2000L, timeUnit)
            .subscribe {
                onBackClick()
            }
        LifecycleDisposables.disposeWith(touchOutsideDisposable, touchOutsideOwner)

        val closeButton = binding.closeButton
        val closeButtonOwner = closeButton.context as? LifecycleOwner
        val closeButtonDisposable = ThrottledClicks.throttledClicks(closeButton, 2000L, timeUnit)
            .subscribe {
                onBackClick()
            }
        LifecycleDisposables.disposeWith(closeButtonDisposable, closeButtonOwner)

        val setupWalletButton = binding.setupWalletButton
        val setupWalletButtonOwner = setupWalletButton.context as? LifecycleOwner
        val setupWalletButtonDisposable = org.bouncycastle.asn1.cryptopro.a.d(setupWalletButton, 2000L, timeUnit)
            .subscribe {
                // Only this path sets a result; every other exit finishes without one, so the
                // caller receives RESULT_CANCELED.
                setResult(RESULT_OK)
                finish()
            }
        LifecycleDisposables.disposeWith(setupWalletButtonDisposable, setupWalletButtonOwner)

        BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(binding.bottomSheet).addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when (newState) {
                    // Reached when the sheet is dismissed, for example by dragging it down, and
                    // closes the activity like a back press.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onBackClick()
                    }

                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Registered before the value is written below. Because LiveData delivers to active
        // observers, the pair set later in onCreate still reaches this block once the activity
        // starts.
        viewModelLazy.value.state.observe(this, { state ->

            state.apply {
                if (first) {
                    with(binding) {
                        b.Y(bodyTextView, false)
                        b.Y(onboardingSteps.root, false)
                        b.Y(walletImage, false)
                        b.Y(link, false)
                        setupWalletButton.text = getString(R.string.continue_button)
                    }
                }
                // The guard skips the -1 sentinel. For example, ITEM_SOLD gives Pair(true,
                // R.string.item_sold_body): the first branch runs and the body text becomes that
                // string. WALLET gives Pair(false, -1), so both branches are skipped.
                if (this.second > 0) binding.bodyTextView.setText(this.second)
            }
        })

        // A missing extra defaults to WALLET, which falls to the else branch. Because the intent
        // is read on every onCreate, a recreated activity writes the same pair again.
        viewModelLazy.value.mutableState.value =
            when (IntentCompat.getParcelableExtra(intent, "extra_from_context", WalletContext::class.java)
                ?: WalletContext.WALLET) {
                WalletContext.ITEM_LISTED -> Pair(
                    true, R.string.item_listed_body
                )

                WalletContext.ITEM_SOLD -> Pair(
                    true, R.string.item_sold_body
                )

                WalletContext.OFFER_ACCEPTED -> Pair(
                    true, R.string.item_offer_accepted
                )

                else -> Pair(false, -1)
            }


    }

    /**
     * Shared by all the exits except the setup button.
     */
    private fun onBackClick() {
        resetViews()
        finish()
    }

    /**
     * Also reachable from outside the class, but it needs binding to be set, that is, onCreate
     * must already have run.
     */
    fun resetViews() {
        with(binding) {
            b.Y(walletImage, false)
            b.Y(titleTextView, false)
            b.Y(bodyTextView, false)
            b.Y(link, false)
            b.Y(onboardingSteps.root, true)
        }
    }

}
