/*
 * Shows the ad consent popup as a bottom sheet that back presses cannot dismiss. The view model's
 * consent, error and event LiveData go to handler classes built with this activity. The
 * touch-outside area and both call-to-action buttons send throttled clicks to action classes.
 * actionHandler opens action URLs through ActionUtils and loads any other string in
 * WebViewActivity.
 */
package com.peldarex.android.adconsent.popup

import actions.ActionUtils
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.facebook.login.widget.b_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.rx.bind
import com.peldarex.android.core.common.webview.WebViewActivity
import consentpopup.ChoiceHandler
import consentpopup.ConsentHandler
import consentpopup.ErrorHandler
import consentpopup.PrimaryCtaAction
import consentpopup.SecondaryCtaAction
import consentpopup.SheetCallback
import consentpopup.TouchOutsideAction
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAdConsentBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.B_2
import navigation.ConsentRouter
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class AdConsentActivity : Hilt_AdConsentActivity() {

    val viewModel: AdConsentPopupViewModel by viewModels()
    @Inject
    lateinit var consentRouter: ConsentRouter

    @Inject
    lateinit var actionParser: B_2

    /**
     * Strings that ActionUtils recognises as action URLs are parsed by actionParser and handled in
     * place; anything else is loaded as a web page with an explicit null redirect URL.
     */
    val actionHandler: (String) -> Unit = { action ->
        if (ActionUtils.isActionUrl(action)) {
            ActionUtils.handleAction(this, actionParser.n0(action))
        } else {
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("web_url", action)
                putExtra("redirect_url", null as String?)
            }

            startActivity(intent)
        }
    }

    // Back press does not close the popup; the buttons shake instead.
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            animateButtons(this@AdConsentActivity)
        }
    }

    /**
     * Assigned in onCreate; animateButtons reads it, so the shake helpers need onCreate to have
     * run first.
     */
    lateinit var binding: ActivityAdConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback is created enabled and tied to this activity's lifecycle, so while the
        // activity is started every back press goes to animateButtons.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.consentLiveData.observe(this, ConsentHandler(this))
        viewModel.errorsLiveData.observe(this, ErrorHandler(this))

        viewModel.events.observe(this, ChoiceHandler(this))

        window.statusBarColor = Color.TRANSPARENT

        BottomSheetBehavior.from(binding.bottomSheet).addBottomSheetCallback(SheetCallback(this))

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(
            b_2(
                this, 1
            )
        )

        // Repeated taps within two seconds are ignored.
        binding.touchOutside.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(TouchOutsideAction(binding.touchOutside, this))
            .bind(binding.touchOutside.context as? LifecycleOwner)

        // Each subscription is bound to the lifecycle owner taken from that view's own context;
        // the as? cast gives null when the context is not a LifecycleOwner.
        binding.primaryCta.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(PrimaryCtaAction(binding.primaryCta, this))
            .bind(binding.primaryCta.context as? LifecycleOwner)


        binding.secondaryCta.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(SecondaryCtaAction(binding.secondaryCta, this))
            .bind(binding.secondaryCta.context as? LifecycleOwner)
    }


    companion object {

        /**
         * Used as both the enter and exit animation in onPause; 0 means no animation resource, so
         * the activity changes without a transition.
         */
        const val INITIAL_CODE = 0

        /**
         * The two buttons swing in opposite directions: primary from -25 to 25 px, secondary from
         * 25 to -25 px.
         */
        fun animateButtons(context: AdConsentActivity) {
            shakeView(context.binding.primaryCta, -25F, 25F)

            shakeView(context.binding.secondaryCta, 25F, -25F)
        }

        /**
         * Animates translationX through start, 0, end, 0 in 80 ms; repeatCount 2 plays it three
         * times, about 240 ms in all, ending back at 0.
         */
        fun shakeView(targetView: TextView, start: Float, end: Float) {
            ObjectAnimator.ofFloat(
                targetView, "translationX", start, 0F, end, 0F
            ).apply {
                repeatCount = 2
                duration = 80
            }.start()
        }
    }

    override fun onPause() {
        super.onPause()

        overridePendingTransition(INITIAL_CODE, INITIAL_CODE)
    }
}
