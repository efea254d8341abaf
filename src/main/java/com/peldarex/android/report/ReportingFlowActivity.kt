/*
 * Hosts the reporting flow screen. It reads an optional deal card, profile card and flag from the
 * launching intent and hands them to ReportingFlowViewModel. Each extra is read lazily on first
 * access in onCreate, when the activity's intent is already set. Back presses and the toolbar's
 * navigation icon both reach the registered callback, which finishes the activity.
 */
package com.peldarex.android.report

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat

import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO

import dagger.hilt.android.AndroidEntryPoint

import app.binding2.ReportingFlowBinding

import reporting.ReportingFlowViewModel

import app.resources10.StringResources

@AndroidEntryPoint
class ReportingFlowActivity : Hilt_ReportingFlowActivity() {

    private val binding: Lazy<ReportingFlowBinding> =
        lazy { ReportingFlowBinding.inflate(layoutInflater) }

    val viewModel: ReportingFlowViewModel by viewModels()

    /**
     * Null when the intent has no DEAL_CARD extra; whether it is present also picks the toolbar
     * title.
     */
    private val dealCardLazy: Lazy<DealCard?> = lazy {
        intent?.let { intent ->
            IntentCompat.getParcelableExtra(
                intent,
                "DEAL_CARD",
                DealCard::class.java
            )
        }
    }

    private val profileCardLazy: Lazy<ProfileCardDTO?> = lazy {
        intent?.let { intent ->
            IntentCompat.getParcelableExtra(
                intent,
                "PROFILE",
                ProfileCardDTO::class.java
            )
        }
    }

    private val flagDtoLazy: Lazy<FlagDTO?> = lazy {
        intent?.let { intent ->
            IntentCompat.getParcelableExtra(
                intent,
                "FLAG_DTO",
                FlagDTO::class.java
            )
        }
    }

    /**
     * Enabled from the start, so every back press closes the activity instead of taking the
     * default back behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.value.root)

        // add back pressed handling
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // pass the intent extras to the view model
        viewModel.flagDto = flagDtoLazy.value

        // postValue hands the value to the main thread, so observers see it after onCreate rather
        // than during it. Without the extra nothing is posted and the LiveData keeps its earlier
        // value.
        dealCardLazy.value?.let { dealCard ->
            viewModel.dealCardLiveData.postValue(dealCard)
        }

        profileCardLazy.value?.let { profileCard ->
            viewModel.profileCardLiveData.postValue(profileCard)
        }

        // A deal card gives the Report_item title, otherwise Report_user.
        binding.value.toolbar.title = intent?.takeIf { dealCardLazy.value != null }?.let {
            resources.getString(StringResources.Report_item)
        } ?: resources.getString(StringResources.Report_user)

        supportActionBar
        val onNavigationClick: () -> Unit = { onBackPressed() }
        binding.value.toolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
    }
}
