/*
 * Offers a choice of verification documents and opens KYCTier2Activity for the chosen type. Any
 * tier-3 type this activity received is passed on with it. When KYCTier2Activity returns, this
 * screen finishes. The binding is built lazily by AccountVerificationTypeInvoker on its first use,
 * in onCreate. Each option's clicks are throttled to one per two seconds. Passport and driver's
 * licence go to AccountVerificationClickListener with keys 0 and 1, and ID card goes to
 * ReviewActionConsumer.
 */
package com.peldarex.android.feature.wallet.tier2

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.binding3.AccountVerificationTypeBinding
import app.kyc.AccountVerificationClickListener
import app.kyc.AccountVerificationTypeInvoker
import app.rx.bindDisposable
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import androidx.activity.enableEdgeToEdge
import reviews.ReviewActionConsumer
import java.util.concurrent.TimeUnit

class AccountVerificationTypeActivity : AppCompatActivity() {
    /**
     * The binding is built on first access, and the cast throws if the invoker returns any other
     * type.
     */
    private val bindingLazy = lazy { AccountVerificationTypeInvoker(this, 0).invoke() as AccountVerificationTypeBinding }
    val binding get() = bindingLazy.value

    /**
     * Any result, including a cancel, closes this screen.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        finish()
    }
    /**
     * Read only when first needed: the tier-3 type that the help center hands on, null when only tier 2 is required.
     */
    private val accountVerificationTypeLazy: Lazy<AccountVerificationType?> = lazy { intent.getSerializableExtra(EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3) as AccountVerificationType? }

    companion object {
        const val DEFAULT_VALUE = 0
        const val EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2 = "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2"
        private const val EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3 = "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3"

        @JvmStatic
        fun startKycTier2(activity: AccountVerificationTypeActivity, accountVerificationType: AccountVerificationType) {
            val accountVerificationTypeTier3 = activity.accountVerificationTypeLazy.value
            val intent = Intent(activity, KYCTier2Activity::class.java)
            intent.putExtras(
                bundleOf(
                    EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2 to accountVerificationType,
                    EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3 to accountVerificationTypeTier3
                )
            )
            activity.resultLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set first so the toolbar is attached before it becomes the
        // support action bar.
        setContentView(binding.root)
        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow behaves the same as the back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Clicks are throttled and disposed together with the view's lifecycle owner
        val firstOptionView = binding.verifyWithPassportTextView
        val unit = TimeUnit.MILLISECONDS
        // The owner is the view's context cast to LifecycleOwner. That context is this activity
        // when the view was inflated with it; otherwise the cast yields null.
        val firstOwner = firstOptionView.context as? LifecycleOwner
        val firstDisposable = firstOptionView.clicks().throttleFirst(2000L, unit)
            .subscribe(AccountVerificationClickListener(firstOptionView, this@AccountVerificationTypeActivity, 0))
        bindDisposable(firstDisposable, firstOwner)

        val extraActionView = binding.verifyWithIDCardTextView
        val extraOwner = extraActionView.context as? LifecycleOwner
        val extraDisposable = extraActionView.clicks().throttleFirst(2000L, unit)
            .subscribe(ReviewActionConsumer(extraActionView, 14, this))
        bindDisposable(extraDisposable, extraOwner)

        val secondOptionView = binding.verifyWithDriversLicenseTextView
        val secondOwner = secondOptionView.context as? LifecycleOwner
        // Driver's licence uses the same listener as passport but with key 1.
        val secondDisposable = secondOptionView.clicks().throttleFirst(2000L, unit)
            .subscribe(AccountVerificationClickListener(secondOptionView, this@AccountVerificationTypeActivity, 1))
        bindDisposable(secondDisposable, secondOwner)
    }

}
