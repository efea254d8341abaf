/*
 * Builds the issue-report screen: it inflates its binding, sets up an edge-to-edge toolbar whose
 * elevation follows the scroll view, and subscribes five UI observers to DisputeViewModel state.
 * On first creation only, it hands the lazily computed source, title and identifiers to the view
 * model and starts loadItem when both identifiers are non-blank. Each of the four option views
 * gets a click stream throttled to one click per two seconds. The view model is scoped to this
 * activity, so its state outlives recreation.
 */
package com.peldarex.android.feature.disputeflow.reportissue

import com.jakewharton.rxbinding4.view.clicks
import app.activityresult.ActivityResultHandler
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.binding2.ActivityReportIssueBinding as ReportIssueBinding
import app.rx.disposeWith
import app.helpers.createUnsafeLazy
import kotlinx.coroutines.launch
import app.helpcenter.FunctionObserver
import app.reportissue2.DamagedOrNotReceivedConsumer
import app.reportissue2.DisputeViewModel
import app.reportissue2.loadItem
import app.reportissue2.NotAsDescribedOrMindConsumer
import app.reportissue2.ReportIssueCallback
import app.reportissue2.ReportIssueLambda
import app.reportissue2.ReportIssueUiObserver
import androidx.activity.enableEdgeToEdge
import app.resources3.ToolbarElevationController
import java.util.concurrent.TimeUnit

class ReportIssueActivity : Hilt_ReportIssueActivity() {
    /**
     * Created on first read, which happens at setContentView in onCreate, so every binding access
     * after that returns the same instance.
     */
    val binding: ReportIssueBinding by createUnsafeLazy { ReportIssueLambda(this, 1).invoke() as ReportIssueBinding }
    val viewModel by viewModels<DisputeViewModel>()
    var dialog: AlertDialog? = null
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 14))
    val eventHandler = ReportIssueCallback(this, 0)

    /**
     * These five values are computed once, on first read, and reused on every later read.
     */
    val itemIdExtra: String? by createUnsafeLazy { ReportIssueLambda(this, 2).invoke() as String? }
    val categoryIdExtra: String? by createUnsafeLazy { ReportIssueLambda(this, 3).invoke() as String? }
    val titleExtra: String? by createUnsafeLazy { ReportIssueLambda(this, 4).invoke() as String? }
    val sourceExtra: String by createUnsafeLazy { ReportIssueLambda(this, 5).invoke() as String }
    val additionalExtra by createUnsafeLazy(ReportIssueLambda(this, 6))

    val navigationListener = ReportIssueLambda(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // the toolbar elevation follows the scroll view
        val toolbarController = ToolbarElevationController(binding.toolbar, supportActionBar)
        // The toolbar's navigation action and navigationListener share one action, so both routes
        // behave the same.
        toolbarController.setNavigationAction { navigationListener.invoke() }
        toolbarController.observeScrollView(binding.scrollView, false)

        // setting the view model observers
        val owner = this
        viewModel.completedState.observe(owner, FunctionObserver(ReportIssueUiObserver(this, 4), 12))
        viewModel.errorState.observe(owner, FunctionObserver(ReportIssueUiObserver(this, 0), 12))
        viewModel.loadingState.observe(owner, FunctionObserver(ReportIssueUiObserver(this, 1), 12))
        viewModel.successState.observe(owner, FunctionObserver(ReportIssueUiObserver(this, 2), 12))
        viewModel.actionEvents.observe(owner, FunctionObserver(ReportIssueUiObserver(this, 3), 12))

        // A null bundle means first creation; after recreation, the activity-scoped view model
        // already holds the context and item, so this block is skipped to avoid loading twice.
        if (savedInstanceState == null) {
            val model = viewModel
            val source = sourceExtra
            val itemId = itemIdExtra
            val itemStatus = categoryIdExtra
            val itemTitle = titleExtra
            model.context = source
            model.loadingState.value = itemTitle
            // the item is only loaded when both identifiers are present
            if (!itemStatus.isNullOrBlank() && !itemId.isNullOrBlank()) {
                // Launched in viewModelScope, so the load continues through activity recreation
                // and is cancelled only when the view model is cleared.
                model.viewModelScope.launch { model.loadItem(itemStatus, itemId) }
            }
        }

        val unit = TimeUnit.MILLISECONDS
        with(binding) {
            // throttleFirst passes the first click and drops the rest for 2000 ms; taps at 0, 500
            // and 2100 ms deliver only the taps at 0 and 2100.
            firstView.clicks().throttleFirst(2000L, unit).subscribe(DamagedOrNotReceivedConsumer(firstView, this@ReportIssueActivity, 0)).disposeWith(firstView.context as? LifecycleOwner)
            secondView.clicks().throttleFirst(2000L, unit).subscribe(NotAsDescribedOrMindConsumer(secondView, this@ReportIssueActivity, 0)).disposeWith(secondView.context as? LifecycleOwner)
            thirdView.clicks().throttleFirst(2000L, unit).subscribe(DamagedOrNotReceivedConsumer(thirdView, this@ReportIssueActivity, 1)).disposeWith(thirdView.context as? LifecycleOwner)
            fourthView.clicks().throttleFirst(2000L, unit).subscribe(NotAsDescribedOrMindConsumer(fourthView, this@ReportIssueActivity, 1)).disposeWith(fourthView.context as? LifecycleOwner)
        }
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val INITIAL_STATE = 0
    }
}
