/*
 * Hosts the reporting flow: it inflates the layout by hand, requires the divider, nav host and
 * toolbar views, and wraps them in a binding. It then copies the intent extras into the shared
 * view model, with the flag set directly and the deal and profile cards posted to LiveData.
 * Finally it titles the toolbar by report kind and routes both toolbar navigation and system back
 * through the dispatcher.
 */
package com.peldarex.elisa.report

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import backpress.BackPressCallback
import com.peldarex.elisa.core.entity.zalsaLor.DealCard
import com.peldarex.elisa.report.dto.FlagDTO
import com.peldarex.elisa.report.dto.ProfileCardDTO
import dagger.hilt.android.AndroidEntryPoint
import labelbindings.ActivityBuyPostageLabelBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as IapDrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import rowbindings.SwitchRowBinding

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class ReportingFlowActivity : Hilt_ReportingFlowActivity() {
    private val viewModel by viewModels<ReportingFlowActivityViewModel>()
    /**
     * Read once, on first access, and null when the intent has no extras or no entry under this
     * key.
     */
    private val dealCard: DealCard? by lazy { intent.extras?.getParcelable("deal_card_dto") }
    private val profileCard: ProfileCardDTO? by lazy {
        intent.extras?.getParcelable("profile_card_dto")
    }
    private val flagDTO: FlagDTO? by lazy {
        intent.extras?.getParcelable<FlagDTO>("FlagDTO")
    }
    private val backCallback = BackPressCallback(this, 1)

    private lateinit var binding: SwitchRowBinding

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(IapLayoutResIds.activity_report_flow, null, false)
        // Each required child is looked up the same way, and a missing one fails at once with an
        // exception that names the resource instead of crashing later.
        val divider = ViewBindings.findChildViewById<View>(root, BillboardViewIds.divider)
            ?: throw missingViewException(root, BillboardViewIds.divider)
        val navHostFragment =
            ViewBindings.findChildViewById<FragmentContainerView>(root, BillboardViewIds.nav_host_fragment)
                ?: throw missingViewException(root, BillboardViewIds.nav_host_fragment)
        val toolbarView = ViewBindings.findChildViewById<View>(root, BillboardViewIds.toolbar)
            ?: throw missingViewException(root, BillboardViewIds.toolbar)
        // Throws ClassCastException if the view with the toolbar ID is not a Toolbar.
        val toolbarWidget = toolbarView as Toolbar
        binding = SwitchRowBinding(
            root as ConstraintLayout,
            divider,
            navHostFragment,
            ActivityBuyPostageLabelBinding(toolbarWidget, toolbarWidget, 13),
            4
        )
        // The content view must be set before the toolbar below is configured so its changes apply
        // to the shown view.
        setContentView(binding.root)
        // Binding the callback to this lifecycle owner removes it automatically when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        viewModel.flagDTO = flagDTO
        // postValue delivers on the main thread later, and nothing is posted when the extra is
        // absent, so observers then get no value at all.
        dealCard?.let { viewModel.dealCardLiveData.postValue(it) }
        profileCard?.let { viewModel.profileCardLiveData.postValue(it) }
        val toolbar = (binding.clickListener as ActivityBuyPostageLabelBinding).toolbar as Toolbar
        // Only a present deal card picks the item title; for example, an intent carrying just a
        // profile card gets the user title.
        toolbar.title = if (intent == null || dealCard == null) {
            resources.getString(IapStringResIds.Report_user)
        } else {
            resources.getString(IapStringResIds.Report_item)
        }
        toolbar.setNavigationIcon(IapDrawableResIds.ic_navigation_back)
        supportActionBar
        // Sending the click through the dispatcher lets backCallback handle it exactly like a
        // system back press.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * getResourceName returns the full resource name, and throws if the ID does not exist.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
