/*
 * Shows the result of a vehicle history check and keeps the screen in step with PriviRaViewModel.
 * onCreate builds the view binding by hand from the inflated layout, then observes the view
 * model's uiState. Each state switches the progress bar and result views, fills the text fields,
 * and reveals optional sections only when their data is present. It also sets the toolbar title
 * from an intent extra and turns clicks on the full-check button into a throttled tracking event.
 * Last, it asks the view model to load the history for the item id. onSaveInstanceState stores
 * that id so a recreated activity requests the same item.
 */
package com.peldarex.elisa.cars

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import binding.DoubleConfirmationBinding
import dagger.hilt.android.AndroidEntryPoint
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import app.livedata.events.LoadState
import ui.setUpToolbar
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PriviRaActivity : Hilt_PriviRaActivity() {

    private val viewModel by viewModels<PriviRaViewModel>()
    private lateinit var binding: DoubleConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and its root is cast to RelativeLayout below, so
        // a layout with any other root type fails with ClassCastException.
        val root = layoutInflater.inflate(IapLayoutResIds.activity_car_history, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each requireView call throws if its ID is absent, so a layout missing any one of these
        // views crashes onCreate before setContentView.
        binding = DoubleConfirmationBinding(
            root as RelativeLayout,
            requireView<TextView>(BillboardViewIds.additionalChecks),
            requireView<LinearLayout>(BillboardViewIds.buttonHolder),
            requireView<Button>(BillboardViewIds.buyFullCheck),
            requireView<TextView>(BillboardViewIds.checkInfo),
            requireView<TextView>(BillboardViewIds.exported),
            requireView<TextView>(BillboardViewIds.exportedDetails),
            requireView<ImageView>(BillboardViewIds.exportedIcon),
            requireView<TextView>(BillboardViewIds.imported),
            requireView<TextView>(BillboardViewIds.importedDetails),
            requireView<ImageView>(BillboardViewIds.importedIcon),
            requireView<TextView>(BillboardViewIds.numberOfOwners),
            requireView<TextView>(BillboardViewIds.outstandingFinance),
            requireView<ProgressBar>(BillboardViewIds.progressBar),
            requireView<ScrollView>(BillboardViewIds.scrollView),
            requireView<TextView>(BillboardViewIds.textViewScrapped),
            requireView<TextView>(BillboardViewIds.textViewStolen),
            requireView<TextView>(BillboardViewIds.totalCost),
            requireView<TextView>(BillboardViewIds.writtenOff),
            requireView<TextView>(BillboardViewIds.writtenOffDetails),
            requireView<ImageView>(BillboardViewIds.writtenOffIcon)
        )
        setContentView(binding.root)

        // The view model sets LOADING in its init block, so the first emission shows only the
        // progress bar.
        viewModel.uiState.observe(this) { state ->
            binding.progressBar.isVisible = state.load == LoadState.LOADING
            // With LOADING the spinner shows and the result views hide; with SUCCESS it is the
            // reverse; any other state hides both groups.
            binding.totalCost.isVisible = state.load == LoadState.SUCCESS
            binding.scrollView.isVisible = state.load == LoadState.SUCCESS
            binding.exportedIcon.isVisible = state.load == LoadState.SUCCESS
            binding.importedIcon.isVisible = state.load == LoadState.SUCCESS
            binding.writtenOffIcon.isVisible = state.load == LoadState.SUCCESS
            // When resource is null only visibility changes, and text from an earlier state stays
            // in place.
            state.resource?.let { priviRaResponse ->
                with(binding) {
                    checkInfo.text = priviRaResponse.check_info
                    numberOfOwners.text = priviRaResponse.number_of_owners
                    textViewScrapped.text = priviRaResponse.scrapped

                    // Optional sections are only ever set to VISIBLE here, so a later state with a
                    // null field leaves a section shown earlier still visible.
                    priviRaResponse.stolen?.let {
                        textViewStolen.visibility = View.VISIBLE
                        // The string is parsed as HTML so that markup in it renders as styled
                        // text.
                        textViewStolen.text = Html.fromHtml(it)
                    }

                    priviRaResponse.outstanding_finance?.let {
                        outstandingFinance.visibility = View.VISIBLE
                        outstandingFinance.text = Html.fromHtml(it)
                    }

                    // The header and its details appear together, but exportedIcon follows the
                    // load state only, not whether this field exists.
                    priviRaResponse.highest_exported?.let {
                        exported.visibility = View.VISIBLE
                        exportedDetails.apply {
                            visibility = View.VISIBLE
                            text = it.details
                        }
                    }

                    priviRaResponse.highest_written_off?.let {
                        writtenOff.visibility = View.VISIBLE
                        writtenOffDetails.apply {
                            visibility = View.VISIBLE
                            text = it.details
                        }
                    }

                    priviRaResponse.highest_imported?.let {
                        imported.visibility = View.VISIBLE
                        importedDetails.apply {
                            visibility = View.VISIBLE
                            text = it.details
                        }
                    }


                    // The response object builds both labels, using the activity as context.
                    additionalChecks.text = priviRaResponse.getFurtherInfoTitle(this@PriviRaActivity)
                    buyFullCheck.text = priviRaResponse.getRequestFullCheckButtonText(this@PriviRaActivity)


                    // Only an explicit false hides the button row; null or true leaves its current
                    // visibility.
                    priviRaResponse.is_full_check_available?.let {
                        if (it == false) {
                            buttonHolder.visibility = View.GONE
                        }
                    }
                }
            }
        }

        setUpToolbar(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title joins the car_history string and the "extra-title-id" extra with " - ", so an
        // extra of "AB12" gives a title ending in " - AB12".
        supportActionBar?.setTitle(resources.getString(IapStringResIds.car_history) + " - " + intent.extras?.getString("extra-title-id", ""))

        val buyFullCheck: View = binding.buyFullCheck
        val unit = TimeUnit.MILLISECONDS
        // owner is null when the button's context is not a LifecycleOwner.
        val owner = buyFullCheck.context as? LifecycleOwner
        // throttleFirst passes the first click and drops the rest for 2 s, so clicks at 0, 500 and
        // 2100 ms send events at 0 and 2100 ms.
        val disposable = buyFullCheck.clicks()
            .throttleFirst(2000L, unit)
            .subscribe {
                // This handler only sends a tracking event.
                PgnTrackerHelper.sendFullPriviRa()
            }
        LifecycleDisposables.disposeOnDestroy(disposable, owner)

        // Bundle.getString with a default never returns null. Whenever a saved bundle exists, its
        // value, even "", wins and the intent is not consulted.
        viewModel.loadHistory(savedInstanceState?.getString("extra-item-id", "") ?: intent.extras?.getString("extra-item-id", "") ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed to the back dispatcher, so it behaves like the system
        // Back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This re-saves the intent's id, not anything loaded. It stores "" if the extra is absent
        // and null if the intent has no extras.
        outState.putString("extra-item-id", intent.extras?.getString("extra-item-id", ""))
    }

    override fun onStart() {
        super.onStart()
        // A page view is tracked on each start, including returns from the background.
        LifecycleDisposables.runOnStart(this) {
            PgnTrackerHelper.trackPageViewPriviRaPage()
        }
    }
}
