/*
 * Shows a help-center screen in the KYC flow. In onCreate the activity takes its ViewModel factory
 * and tracker from the activity component before super.onCreate. It sets up a toolbar whose back
 * icon finishes the activity, runs the shared activity setup and binds HelpCenterViewModel state
 * to HelpCenterStateObserver. The save button returns RESULT_OK to the caller when the intent
 * carries one of the listed verification types. Results coming back from screens this one starts
 * are handled in onActivityResult.
 */
package com.peldarex.elisa.kyc

import activityutils.ActivityExtensions
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.rx.bindToLifecycle
import com.peldarex.elisa.kyc.tier2.Tier3VerificationType
import di.AppComponent
import kycbinding.ActivityKycTier2HelpCenterBinding
import kycmodule.HelpCenterViewModel
import kycmodule.R
import observers.HelpCenterStateObserver
import com.jakewharton.rxbinding4.view.clicks
import tracking.Tracker
import viewmodel.ViewModelFactoryProvider as DefaultArgsViewModelFactory
import javax.inject.Inject
import java.util.concurrent.TimeUnit

class KYCTier2HelpCenterActivity: AppCompatActivity() {
    /**
     * Finishing this way sets no result, so the caller receives Android's default RESULT_CANCELED.
     */
    private val onBackAction: () -> Unit = {
        finish()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding : ActivityKycTier2HelpCenterBinding

    @Inject
    lateinit var tracker: Tracker

    /**
     * Null when the extra is missing or has another type; the save button then does nothing.
     */
    private val tier3VerificationType by lazy {
        intent.getSerializableExtra(EXTRA_TIER_3_VERIFICATION_TYPE) as? Tier3VerificationType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the component is not an ActivityComponent.
        val component = ActivityExtensions.activityComponent(this) as AppComponent.ActivityComponent
        viewModelFactory = component.appComponent.viewModelFactoryProvider.get()
        tracker = component.appComponent.trackerProvider.get()
        super.onCreate(savedInstanceState)
        binding = ActivityKycTier2HelpCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            with(toolbar.toolbar) {
                setNavigationIcon(R.drawable.ic_toolbar_back_girls_grey)
                setSupportActionBar(this)

                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar
                setNavigationOnClickListener { onBackAction() }
            }
        }

        ActivityExtensions.setUpActivity(this)

        val factory = viewModelFactory
        val viewModel = if (factory is DefaultArgsViewModelFactory) {
            ViewModelProvider(this, factory.createFactory(this, null)).get(HelpCenterViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(HelpCenterViewModel::class.java)
        }
        viewModel.uiData.observe(this, HelpCenterStateObserver(this))

        with(binding) {
            val owner = saveButton.context as? LifecycleOwner
            // At most one save per two seconds is handled. The subscription is tied to the button
            // context's lifecycle when that context is a LifecycleOwner.
            saveButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    when (tier3VerificationType) {
                        Tier3VerificationType.TIER_3_VERIFICATION_NOT_AVAILABLE,
                        Tier3VerificationType.TIER2_ERROR -> {
                            // The result must be set before onBackPressed finishes the activity;
                            // otherwise the caller would receive RESULT_CANCELED.
                            setResult(Activity.RESULT_OK)
                            onBackPressed()
                        }
                        null -> {
                        }
                    }
                }
                .bindToLifecycle(owner)
        }
    }

    /**
     * Only RESULT_OK for DONE_REQUEST_CODE (10000) is acted on; every other request code or result
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                DONE_REQUEST_CODE -> ActivityExtensions.handleDoneResult(this)
            }
        }
    }

    companion object {
        const val DONE_REQUEST_CODE = 10000
        const val EXTRA_TIER_3_VERIFICATION_TYPE = "EXTRA_TIER_3_VERIFICATION_TYPE"
    }
}
