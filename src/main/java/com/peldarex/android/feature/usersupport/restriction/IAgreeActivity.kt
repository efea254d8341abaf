/*
 * Shows why the account is restricted as formatted markdown and lets the user accept the pending
 * agreements. The incident ids from the intent's restriction details go into the view model, and
 * its state stream then decides the outcome. A throttled tap calls acceptAgreements, an Incomplete
 * state asks for each pending id to be accepted, and Success or Failure set the result and close
 * the screen. The confirm container is shown or hidden by the boolean stream of the agree button,
 * and that subscription is released in onDestroy.
 */
package com.peldarex.android.feature.usersupport.restriction

import com.jakewharton.rxbinding4.view.clicks
import app.hilt.activity.AgreeViewModel
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import app.binding.IAgreeBinding
import app.hilt.activity.IAgreeBinder
import com.peldarex.android.core.common.entity.RestrictionDetails
import dagger.hilt.android.AndroidEntryPoint
import headings.HeadingSpanFactory
import app.helpers.unsafeLazy
import io.reactivex.rxjava3.disposables.Disposable
import app.activityresult.MarkwonBuilder as MarkdownBuilder
import markdown.MarkdownHeadingPlugin
import rxextensions.asObservable
import app.rx.disposeOn
import app.resources3.ToolbarElevationController
import ui.R
import androidx.activity.enableEdgeToEdge
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class IAgreeActivity : Hilt_IAgreeActivity() {

    /**
     * Created lazily and cast to IAgreeBinding, so its first use in setContentView is where a
     * mismatched return type would surface as a ClassCastException.
     */
    val binding by unsafeLazy { IAgreeBinder(this, 1).invoke() as IAgreeBinding }
    private val viewModel by viewModels<AgreeViewModel>()

    /**
     * Holds only the agree-button visibility subscription; the confirm-click subscription is tied
     * to the lifecycle owner instead.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()

        val restrictionDetails = IntentCompat.getParcelableExtra(
            intent,
            "extra-restriction-details",
            RestrictionDetails::class.java
        )
        // With no details extra, no ids are set and no state is observed, so no state will set a
        // result or close the screen.
        restrictionDetails?.also { details ->
            viewModel.ids = details.incidentIds
            // The observer is bound to this activity's lifecycle, and the cast assumes liveData
            // only emits AgreeViewModel.State values.
            viewModel.liveData.observe(this) { applyState(it as AgreeViewModel.State) }
        }

        setSupportActionBar(binding.toolbar)
        ToolbarElevationController(binding.toolbar, supportActionBar)
            .apply {
                observeScrollView(binding.scrollView, false)
                setNavigationAction { onBackPressed() }
            }

        restrictionDetails?.let { details ->
            val markdownBuilder = MarkdownBuilder(this)
            markdownBuilder.usePlugin(MarkdownHeadingPlugin(0))
            // Heading levels 1 to 4 map from the big title size down to extra small; other levels
            // get no size span from these factories.
            val headingPlugins = arrayListOf(
                HeadingSpanFactory.create(this, 1, R.dimen.markwon_title_big),
                HeadingSpanFactory.create(this, 2, R.dimen.markwon_title_medium),
                HeadingSpanFactory.create(this, 3, R.dimen.markwon_title_small),
                HeadingSpanFactory.create(this, 4, R.dimen.markwon_title_extra_small)
            )
            // Heading size plugins are added to the builder one by one
            for (plugin in headingPlugins) {
                markdownBuilder.plugins.add(plugin)
            }
            // Built only after all plugins are registered, so the heading spans apply to the
            // rendered reason text.
            markdownBuilder.build().setMarkdown(binding.reasonText, details.reasonText)
        }

        // true makes the container VISIBLE and false makes it GONE, so the layout collapses
        // instead of keeping empty space.
        disposable = binding.agreeButton
            .asObservable()
            .subscribe {
                binding.iAgreeButtonContainer.visibility = if (it) View.VISIBLE else View.GONE
            }

        // Clicks are throttled and disposed together with the view's lifecycle owner
        val confirmButton = binding.iAgreeButtonContainer
        val owner = confirmButton.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops later ones for 2000 ms: taps at 0, 500 and
        // 2100 ms give two acceptAgreements calls.
        confirmButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.acceptAgreements() }
            .disposeOn(owner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only once; a second onDestroy pass or an already finished stream is left alone.
        disposable?.also {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * The when is an expression over every State subtype, so adding a subtype breaks compilation
     * here until it is handled.
     */
    private fun applyState(state: AgreeViewModel.State): Unit = when (state) {
        is AgreeViewModel.State.Failure -> {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        is AgreeViewModel.State.Incomplete -> state.pendingIds.forEach {
            // One acceptAgreement call per pending id; an empty list sends nothing and leaves the
            // screen open.
            viewModel.acceptAgreement(it)
        }
        is AgreeViewModel.State.Success -> {
            setResult(Activity.RESULT_OK)
            finish()
        }
        is AgreeViewModel.State.InProgress -> Unit
    }

    companion object {
        /**
         * Request code the caller can use when starting this activity for a result.
         */
        const val DEFAULT_CODE = 0
    }
}
