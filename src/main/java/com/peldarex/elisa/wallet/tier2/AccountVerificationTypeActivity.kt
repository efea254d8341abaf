/*
 * Offers a choice of passport, ID card or driver's licence verification and passes the outcome
 * back. In onCreate each of the three text views goes to a.c with a 2000 ms argument, and each
 * emission calls launchVerification with that view's document type. That helper builds an intent
 * through AccountVerificationIntents from the chosen type plus the tier-2 type this activity was
 * started with, then starts it with verificationLauncher. Whatever that screen returns is copied
 * into this activity's result before it finishes.
 */
package com.peldarex.elisa.wallet.tier2

import bindings.ActivityAccountVerificationTypeBinding

import app.resources10.DrawableResources as Drawables

import app.compat.ViewUtils2 as ActivityExtensions

import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner

import db.LifecycleDisposables

import java.util.concurrent.TimeUnit

import intents.AccountVerificationIntents

class AccountVerificationTypeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAccountVerificationTypeBinding
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; every returned result, cancelled ones
     * included, ends this screen.
     */
    private val verificationLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        this.finishWithResult(result= it)
    }
    /**
     * Read lazily on first access, which happens in launchVerification; it is null when the caller
     * did not put the tier-2 type extra.
     */
    private val selectedType by lazy {
       IntentCompat.getParcelableExtra(intent, "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2", AccountVerificationType::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAccountVerificationTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityExtensions.setUpWindow(this)
        binding.toolbar.toolbar.apply {
            setNavigationIcon(Drawables.ic_navigation_back)
            setSupportActionBar(this)
            supportActionBar?.run { setDisplayHomeAsUpEnabled(true) }
            setNavigationOnClickListener { onBackPressed() }
        }
        val passportTextView = binding.verifyWithPassportTextView
        val passportOwner = passportTextView.context as? LifecycleOwner
        val passportDisposable = org.bouncycastle.asn1.cryptopro.a.c(passportTextView, 2000L, TimeUnit.MILLISECONDS)
                .subscribe{
                    launchVerification(this, type = AccountVerificationType.PASSPORT)
                }
        // The disposable is handed to LifecycleDisposables with the view's context cast to
        // LifecycleOwner; the cast gives null if the context is not one.
        LifecycleDisposables.bindToLifecycle(passportDisposable, passportOwner)
        val idCardTextView = binding.verifyWithIDCardTextView
        val idCardOwner = idCardTextView.context as? LifecycleOwner
        val idCardDisposable = org.bouncycastle.asn1.cryptopro.a.c(idCardTextView, 2000L, TimeUnit.MILLISECONDS)
                .subscribe{
                    launchVerification(this, type = AccountVerificationType.ID_CARD)
                }
        LifecycleDisposables.bindToLifecycle(idCardDisposable, idCardOwner)
        val driversLicenseTextView = binding.verifyWithDriversLicenseTextView
        val driversLicenseOwner = driversLicenseTextView.context as? LifecycleOwner
        val driversLicenseDisposable = org.bouncycastle.asn1.cryptopro.a.c(driversLicenseTextView, 2000L, TimeUnit.MILLISECONDS)
                .subscribe{
                    launchVerification(this, type = AccountVerificationType.DRIVER_LICENCE)
                }
        LifecycleDisposables.bindToLifecycle(driversLicenseDisposable, driversLicenseOwner)
    }
    /**
     * Passes the nested screen's code and data through unchanged, so for example RESULT_CANCELED
     * from it becomes this activity's result too.
     */
    private fun finishWithResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        finish()
    }
    companion object {
        const val DEFAULT_VALUE=0
        @JvmStatic fun launchVerification(
                activity: AccountVerificationTypeActivity,
                type: AccountVerificationType
        ) {
            val intent = AccountVerificationIntents.createIntent(
                    context = activity,
                    type = type,selectedType = activity.selectedType)
            activity.verificationLauncher.launch(intent)
        }
    }
}
