/*
 * Shows a screen where the user picks one of four dispute reasons for an item. onCreate inflates
 * the layout and binds every required child by id, failing with the name of the first id it cannot
 * find. It then sets up the toolbar and observes the view model's LiveData to show or hide
 * sections, mark the selected option and show error dialogs. Only on a fresh start does it copy
 * the intent extras into the view model and, when both item and seller ids are present, load
 * report details into itemState or errorState. Tapping an option submits that reason, and a
 * successful submit sets RESULT_OK and finishes through onReason.
 */
package com.peldarex.elisa.disputeflow.reportissue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.MakeOfferBinding
import viewbinding.PaymentSummaryBinding
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import com.peldarex.android.core.common.entity.DisputeReason
import app.resources10.DrawableResources as DisputeDrawableResIds
import app.resources10.ViewIds as DisputeIdResIds
import app.resources10.Layout2 as DisputeLayoutResIds
import java.util.concurrent.TimeUnit
import toolbarbindings.ActivityBuyPostageLabelBinding
import toolbarscroll.ToolbarScrollHelper
import app.compat.ViewUtils2 as ActivityUtils

@AndroidEntryPoint
class ReportIssueActivity : Hilt_ReportIssueActivity()
{
    companion object
    {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate before setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MakeOfferBinding

    /**
     * Passed to ToolbarScrollHelper.bindNavigation, so the toolbar's navigation action closes the
     * screen.
     */
    private val navigationListener: () -> Unit = { finish() }

    private val viewModel: ReportIssueViewModel by viewModels()

    /**
     * Lazy, so the intent is read on first access inside onCreate; these extras are read only when
     * savedInstanceState is null.
     */
    private val sellerIdExtra: String? by lazy { intent.getStringExtra("sellerId") }

    private val itemIdExtra: String? by lazy { intent.getStringExtra("itemId") }

    private val reasonExtra: String? by lazy { intent.getStringExtra("reason") }

    /**
     * orEmpty turns a missing extra into a non-null string so it can be assigned to the view
     * model's non-null lateinit context.
     */
    private val contextExtra: String by lazy { intent.getStringExtra("context").orEmpty() }

    private val titleExtra: String? by lazy { intent.getStringExtra("title") }

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Only RESULT_OK is forwarded as this screen's
     * result and closes it; any other result code leaves the screen open.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK)
            {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * The reason argument is ignored: a successful submit for any option ends the screen with
     * RESULT_OK.
     */
    private val onReason: (DisputeReason) -> Unit = { _ ->
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Kept so that a new dialog replaces the one already showing, and so onDestroy can dismiss it
     * before the window goes away.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(DisputeLayoutResIds.activity_report_issue, null, false)
        // Id of the view looked up last, reported if that view is missing from the layout
        var missingId = DisputeIdResIds.buyerProtectionContainer
        // The block yields null at the first missing view through return@run null. Because
        // missingId is updated before each lookup, it then holds exactly the id that failed.
        val inflatedBinding = run {
            val buyerProtectionContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.buyerProtectionDetail
            val buyerProtectionDetail = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.buyerProtectionHeadline
            val buyerProtectionHeadline = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.cardPaymentSummary
            val cardPaymentSummaryView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // The card summary is bound as its own nested binding from the found view.
            val cardPaymentSummary = PaymentSummaryBinding.bind(cardPaymentSummaryView)
            missingId = DisputeIdResIds.cardPaymentSummaryContainer
            val cardPaymentSummaryContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.contentContainer
            val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.dividerItemIsDamaged
            val dividerItemIsDamaged = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.dividerItemIsNotAsDescribed
            val dividerItemIsNotAsDescribed = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.dividerItemNotReceived
            val dividerItemNotReceived = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.haveChangedMyMind
            val haveChangedMyMind = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.itemIsDamaged
            val itemIsDamaged = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.itemIsNotAsDescribed
            val itemIsNotAsDescribed = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.itemNotReceived
            val itemNotReceived = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.optionsContainer
            val optionsContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run null
            missingId = DisputeIdResIds.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // This cast throws ClassCastException, not the NullPointerException below, if the
            // toolbar id belongs to a view that is not a Toolbar.
            val toolbarLayout = toolbarView as Toolbar
            val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarLayout, toolbarLayout, 13)
            missingId = DisputeIdResIds.toolbarShadowBottom
            val toolbarShadowBottom = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // The root cast assumes the layout's root is a ConstraintLayout.
            MakeOfferBinding(
                view as ConstraintLayout,
                buyerProtectionContainer,
                buyerProtectionDetail,
                buyerProtectionHeadline,
                cardPaymentSummary,
                cardPaymentSummaryContainer,
                contentContainer,
                dividerItemIsDamaged,
                dividerItemIsNotAsDescribed,
                dividerItemNotReceived,
                haveChangedMyMind,
                itemIsDamaged,
                itemIsNotAsDescribed,
                itemNotReceived,
                optionsContainer,
                scrollView,
                toolbarBinding,
                toolbarShadowBottom
            )
        }
        // For example, if the scroll view id is absent, the run block stops at that lookup and the
        // message names the scrollView resource.
        binding = inflatedBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        setContentView(binding.root)

        val toolbar = binding.toolbarBinding.toolbar as Toolbar
        toolbar.setNavigationIcon(DisputeDrawableResIds.ic_navigation_back)
        setSupportActionBar(toolbar)

        // Shows the up arrow; navigationListener was handed to the helper for the navigation
        // action.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val toolbarScrollHelper = ToolbarScrollHelper()
        toolbarScrollHelper.setToolbar(toolbar)
        toolbarScrollHelper.setActionBar(supportActionBar)
        toolbarScrollHelper.bindNavigation(navigationListener)
        toolbarScrollHelper.attach(binding.scrollView, false)

        ActivityUtils.setUpWindow(this)

        // Null values are skipped by all four state observers. After an error hides the content,
        // only a new non-null itemState shows it again.
        viewModel.itemState.observe(this) { itemState ->
            if (itemState != null)
            {
                binding.contentContainer.visibility = View.VISIBLE
            }
        }

        viewModel.errorState.observe(this) { errorState ->
            if (errorState != null)
            {
                binding.contentContainer.visibility = View.GONE
            }
        }

        // The reason is kept as an enum name. valueOf throws IllegalArgumentException for any
        // other string, such as a "reason" extra that names no DisputeReason. Exactly one option
        // is activated for each of the four reasons, and none for any other constant such as NONE.
        viewModel.selectedReason.observe(this) { selectedReason ->
            if (selectedReason != null)
            {
                val selectedReasonB = DisputeReason.valueOf(selectedReason)
                binding.itemNotReceived.isActivated =
                    selectedReasonB == DisputeReason.NOT_RECEIVED
                binding.itemIsNotAsDescribed.isActivated =
                    selectedReasonB == DisputeReason.NOT_AS_DESCRIBED
                binding.itemIsDamaged.isActivated =
                    selectedReasonB == DisputeReason.ITEM_DAMAGED
                binding.haveChangedMyMind.isActivated =
                    selectedReasonB == DisputeReason.CHANGED_MY_MIND
            }
        }

        // Any non-null value hides the toolbar shadow, scroll view and content together; nothing
        // in this observer makes them visible again.
        viewModel.loadingState.observe(this) { loadingState ->
            if (loadingState != null)
            {
                binding.toolbarShadowBottom.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
                binding.contentContainer.visibility = View.GONE
            }
        }

        // dialogEvents is the same object as the view model's snackbarEvents, so submit errors
        // arrive here and are shown with toString as the message.
        viewModel.dialogEvents.observe(this) {
            if (it != null)
            {
                dialog?.dismiss()
                dialog = AlertDialog.Builder(this)
                    .setMessage(it.toString())
                    .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
            }
        }

        // The view model survives configuration changes, so on recreation it already holds its
        // context, reason and any running load, and they are not set up again.
        if (savedInstanceState == null)
        {
            val model = viewModel
            val context = contextExtra
            val sellerId = sellerIdExtra
            val itemId = itemIdExtra
            val reason = reasonExtra
            model.context = context
            // A missing reason extra stores null, which the selectedReason observer ignores, so no
            // option starts activated.
            model.selectedReason.value = reason
            // Without both ids nothing is loaded, neither itemState nor errorState is set, and the
            // content keeps the visibility it has in the layout.
            if (!itemId.isNullOrBlank() && !sellerId.isNullOrBlank())
            {
                // The subscription goes into the view model's disposables, so it is disposed in
                // onCleared rather than when this activity instance is destroyed.
                model.reportRepository.loadReportDetails(
                    itemId,
                    sellerId
                ).f(
                    model.schedulerProvider.scheduler()
                ).subscribe({
                    model.itemState.value = it
                }, {
                    model.errorState.value = it
                }).let {
                    model.disposables.add(it)
                }
            }
        }

        // Each option ignores further clicks for two seconds
        val itemNotReceived = binding.itemNotReceived
        val itemNotReceivedOwner = itemNotReceived.context as? LifecycleOwner
        // Each option submits its own DisputeReason with the shared onReason callback, so a
        // successful submit for any option closes the screen with RESULT_OK.
        val itemNotReceivedClicks = org.bouncycastle.asn1.cryptopro.a.c(itemNotReceived, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.submitReason(DisputeReason.NOT_RECEIVED, onReason) }
        LifecycleDisposables.bindToLifecycle(itemNotReceivedClicks, itemNotReceivedOwner)

        val itemIsNotAsDescribed = binding.itemIsNotAsDescribed
        val itemIsNotAsDescribedOwner = itemIsNotAsDescribed.context as? LifecycleOwner
        val itemIsNotAsDescribedClicks =
            org.bouncycastle.asn1.cryptopro.a.c(itemIsNotAsDescribed, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { viewModel.submitReason(DisputeReason.NOT_AS_DESCRIBED, onReason) }
        LifecycleDisposables.bindToLifecycle(itemIsNotAsDescribedClicks, itemIsNotAsDescribedOwner)

        val itemIsDamaged = binding.itemIsDamaged
        val itemIsDamagedOwner = itemIsDamaged.context as? LifecycleOwner
        val itemIsDamagedClicks = org.bouncycastle.asn1.cryptopro.a.c(itemIsDamaged, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.submitReason(DisputeReason.ITEM_DAMAGED, onReason) }
        LifecycleDisposables.bindToLifecycle(itemIsDamagedClicks, itemIsDamagedOwner)

        val haveChangedMyMind = binding.haveChangedMyMind
        val haveChangedMyMindOwner = haveChangedMyMind.context as? LifecycleOwner
        val haveChangedMyMindClicks =
            org.bouncycastle.asn1.cryptopro.a.c(haveChangedMyMind, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { viewModel.submitReason(DisputeReason.CHANGED_MY_MIND, onReason) }
        LifecycleDisposables.bindToLifecycle(haveChangedMyMindClicks, haveChangedMyMindOwner)
    }

    override fun onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
