/*
 * Explains an account restriction and offers one follow-up action chosen by the restriction
 * status. onCreate first checks the intent extras. It then copies them into the view model,
 * renders the reason as markdown, and wires the action button. GOTO_CHAT runs the stored
 * PeldarexAction. CONTACT_SUPPORT forwards clicks to an ActionDispatcher. Any other status hides
 * the button. If the required extras are missing, the activity throws while starting.
 */
package com.peldarex.android.feature.usersupport.restriction.action

import com.jakewharton.rxbinding4.view.clicks
import callbacks.ShpockActionCallbacks
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import bindings.UnrestrictionActionBinding
import com.peldarex.android.core.common.entity.RestrictionDetails
import com.peldarex.android.core.common.entity.RestrictionStatus
import com.peldarex.android.core.common.entity.PeldarexAction
import dagger.hilt.android.AndroidEntryPoint
import headings.HeadingSpanFactory
import app.helpers.unsafeLazy
import app.activityresult.MarkwonBuilder as MarkdownBuilder
import markdown.MarkdownHeadingPlugin
import app.rx.disposeOn
import app.resources3.ToolbarElevationController
import app.restriction.PeldarexActionViewModel
import app.actions.performAction
import app.resources5.ActionDispatcher
import usersupport.R
import androidx.activity.enableEdgeToEdge
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.R as UiR

@AndroidEntryPoint
class UnrestrictionActionActivity : Hilt_UnrestrictionActionActivity() {
    private val binding: UnrestrictionActionBinding by unsafeLazy {
        UnrestrictionActionBinding.inflate(layoutInflater)
    }
    val viewModel: PeldarexActionViewModel by viewModels()

    @Inject
    lateinit var appConfig: ShpockActionCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Contact support needs a header text, every other status needs a button action
        if (IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_RESTRICTION_DETAILS",
                RestrictionDetails::class.java
            ) != null &&
            (intent.getStringExtra("EXTRA_EMAIL_HEADER_TEXT") != null ||
                RestrictionStatus.CONTACT_SUPPORT != IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_RESTRICTION_DETAILS",
                    RestrictionDetails::class.java
                )?.status) &&
            (IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_BUTTON_ACTION",
                PeldarexAction::class.java
            ) != null ||
                RestrictionStatus.CONTACT_SUPPORT == IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_RESTRICTION_DETAILS",
                    RestrictionDetails::class.java
                )?.status)
        ) {
            // The check above accepts, for example, GOTO_CHAT with an action and no header, or
            // CONTACT_SUPPORT with a header and no action, and rejects CONTACT_SUPPORT without a
            // header. Each extra is read from the intent again instead of being kept in a local.
            viewModel.restrictionDetails = IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_RESTRICTION_DETAILS",
                RestrictionDetails::class.java
            )
                ?: RestrictionDetails()
            // Stays null for non-support statuses, since the check only demands it for
            // CONTACT_SUPPORT.
            viewModel.headerText = intent.getStringExtra("EXTRA_EMAIL_HEADER_TEXT")
            // May be null for CONTACT_SUPPORT, whose button does not read it.
            viewModel.buttonAction = IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_BUTTON_ACTION",
                PeldarexAction::class.java
            )

            setSupportActionBar(binding.toolbar)
            // Shows the up arrow; its press is routed through the elevation controller to
            // onBackPressed.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            ToolbarElevationController(binding.toolbar, supportActionBar)
                .apply {
                    observeScrollView(binding.scrollView, false)
                    setNavigationAction { onBackPressed() }
                }

            val markdownBuilder = MarkdownBuilder(this)
            markdownBuilder.usePlugin(MarkdownHeadingPlugin(0))
            val headingPlugins = arrayListOf(
                HeadingSpanFactory.create(this, 1, UiR.dimen.markwon_title_big),
                HeadingSpanFactory.create(this, 2, UiR.dimen.markwon_title_medium),
                HeadingSpanFactory.create(this, 3, UiR.dimen.markwon_title_small),
                HeadingSpanFactory.create(this, 4, UiR.dimen.markwon_title_extra_small)
            )
            // Heading size plugins are added to the builder one by one
            for (plugin in headingPlugins) {
                markdownBuilder.plugins.add(plugin)
            }
            val markdown = markdownBuilder.build()
            // Renders from the view model's copy of the details, not from the intent.
            markdown.setMarkdown(binding.reasonView, viewModel.restrictionDetails.reasonText)

            // The status picks the button's label and click handling; only two statuses keep the
            // button visible.
            when (viewModel.restrictionDetails.status) {
                RestrictionStatus.GOTO_CHAT -> {
                    binding.actionButton.text = getString(
                        R.string.unrestriction_button_text_see_open_issues
                    )
                    val actionButton = binding.actionButton
                    val owner = actionButton.context as? LifecycleOwner
                    actionButton.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe { viewModel.buttonAction?.let { performAction(this, it) } }
                        .disposeOn(owner)
                }
                RestrictionStatus.CONTACT_SUPPORT -> {
                    binding.actionButton.text = getString(
                        R.string.unrestriction_button_text_contact_support
                    )
                    val actionButton = binding.actionButton
                    val owner = actionButton.context as? LifecycleOwner
                    // Uses the same 2000 ms throttle as the chat button, but the clicks go to an
                    // ActionDispatcher rather than the stored action.
                    actionButton.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(ActionDispatcher(this, 2))
                        .disposeOn(owner)
                }
                else -> binding.actionButton.visibility = View.GONE
            }
        } else {
            // Thrown inside onCreate, so the activity cannot start unless the extras pass the
            // check above.
            throw IllegalStateException(
                "None of the extras must be null, please use the .buildIntent() method."
            )
        }
    }

    companion object {
        /**
         * Request code the caller can use when starting this activity for a result.
         */
        const val DEFAULT_CODE = 0
    }
}
