/*
 * Shows the screen for a restricted account: it checks the launching intent's extras and copies
 * them into UnrestrictionActionViewModel. It then hands the toolbar and scroll view to
 * ToolbarScrollHelper and renders the restriction's reason text through an action dispatcher. The
 * action button stays visible only for the CONTACT_SUPPORT and GOTO_CHAT statuses. The extras are
 * read through private Intent extension properties, and the view model must be filled before any
 * later step reads restrictionDetails.
 */
package com.peldarex.elisa.usersupport.restriction.action

import actiondefaults.ActionDefaults
import actiondispatch.ActionDispatcherBuilder
import actionhandlers.DefaultActionHandler
import actionproviders.ActionHandlerProvider
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.usersupport.R
import com.peldarex.elisa.usersupport.databinding.ActivityUnrestrictionActionBinding
import com.peldarex.elisa.usersupport.restriction.RestrictionDetails
import dagger.hilt.android.AndroidEntryPoint
import db.bindTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.BackAction
import com.peldarex.android.core.common.entity.RestrictionStatus
import toolbarscroll.ToolbarScrollHelper
import unrestrictionaction.ActionClickConsumer
import unrestrictionaction.UnrestrictionViewModelFactory
import app.compat.setUpWindow as applyWindowInsets

@AndroidEntryPoint
class UnrestrictionActionActivity : Hilt_UnrestrictionActionActivity() {

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Created lazily on first access, which is the assignment after the extras check; each
     * onCreate overwrites its fields from the intent.
     */
    val viewModel: UnrestrictionActionViewModel by viewModels(factoryProducer = UnrestrictionViewModelFactory(this))
    lateinit var binding: ActivityUnrestrictionActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUnrestrictionActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Contact support needs the email header text, every other status needs a button action.
        check(
            intent.unrestrictionDetails != null &&
                (intent.actionText != null || intent.unrestrictionDetails?.status != RestrictionStatus.CONTACT_SUPPORT) &&
                (intent.buttonAction != null || intent.unrestrictionDetails?.status == RestrictionStatus.CONTACT_SUPPORT)
        ) { "None of the extras must be null, please use the .buildIntent() method." }
        // Reaching here means the check passed. For example, GOTO_CHAT with no button action fails
        // the last clause and throws IllegalStateException. CONTACT_SUPPORT with header text but
        // no button action passes.
        applyWindowInsets()
        // Here we have to get the Nullable pieces of information,
        // to provide our ViewModel with its MANDATORY parameters.
        viewModel.restrictionDetails = intent.unrestrictionDetails
            ?: RestrictionDetails(RestrictionStatus.NONE, "", emptyArray(), ActionDefaults)
        viewModel.emailHeaderText = intent.actionText
        viewModel.buttonAction = intent.buttonAction

        // TOOLBAR
        (binding.toolbar.toolbar as Toolbar).apply {
            title = getText(R.string.account_restricted)
            // Must come before the helper below, which reads supportActionBar and so needs this
            // toolbar installed first.
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            ToolbarScrollHelper().also {
                it.toolbar = this
                it.actionBar = supportActionBar
                it.attachTo(binding.scrollView, false)
                it.setOnNavigateUp(BackAction(this@UnrestrictionActionActivity, 23))
            }
        }

        // TEXT
        val dispatcherBuilder = ActionDispatcherBuilder(this)
        // The default handler is added first. Every handler the provider yields is then appended
        // straight to the builder's list, so the dispatcher is built with the default ahead of the
        // provided ones.
        dispatcherBuilder.addHandler(DefaultActionHandler())
        for (handler in ActionHandlerProvider(this)) {
            dispatcherBuilder.handlers.add(handler)
        }
        // Renders reasonText into the header view with the handlers gathered above; the view model
        // assignment earlier in onCreate must stay ahead of this line.
        dispatcherBuilder.build().bind(binding.headerTextView, viewModel.restrictionDetails.reasonText)

        // VISIBILITY
        when (viewModel.restrictionDetails.status) {
            // Only this status and GOTO_CHAT keep the button visible; any other, such as NONE,
            // reaches the else branch and hides it. The two branches differ only in label and in
            // the index given to ActionClickConsumer: 0 here and 1 for chat.
            RestrictionStatus.CONTACT_SUPPORT -> {
                binding.actionButton.let {
                    it.text = getString(R.string.unrestriction_button_text_contact_support)
                    // The as? cast gives null when the button's context is not a LifecycleOwner,
                    // and that owner is what the subscription is bound to.
                    val owner = it.context as? LifecycleOwner
                    org.bouncycastle.asn1.cryptopro.a.d(
                        it,
                        TIME_DURATION_FOR_CLICKS_BUTTONS,
                        TimeUnit.MILLISECONDS,
                    )
                        .subscribe(ActionClickConsumer(it, this, 0))
                        .bindTo(owner)
                }
            }
            RestrictionStatus.GOTO_CHAT -> {
                binding.actionButton.let {
                    it.text = getString(R.string.unrestriction_button_text_see_open_issues)
                    val owner = it.context as? LifecycleOwner
                    org.bouncycastle.asn1.cryptopro.a.d(
                        it,
                        TIME_DURATION_FOR_CLICKS_BUTTONS,
                        TimeUnit.MILLISECONDS,
                    )
                        .subscribe(ActionClickConsumer(it, this, 1))
                        .bindTo(owner)
                }
            }
            else -> binding.actionButton.isVisible = false
        }
    }

    /**
     * Each getter reads the extra anew on every access and returns null when the key is absent.
     * The keys are private constants, so senders must use the same strings.
     */
    private val Intent.unrestrictionDetails: RestrictionDetails?
        get() = IntentCompat.getParcelableExtra(this, EXTRA_RESTRICTION_DETAILS, RestrictionDetails::class.java)

    private val Intent.actionText: String?
        get() = getStringExtra(EXTRA_EMAIL_HEADER_TEXT)

    private val Intent.buttonAction: PeldarexAction?
        get() = IntentCompat.getParcelableExtra(this, EXTRA_BUTTON_ACTION, PeldarexAction::class.java)

    companion object {
        // Passed together with TimeUnit.MILLISECONDS, so this means 2000 ms.
        private const val TIME_DURATION_FOR_CLICKS_BUTTONS: Long = 2000
        private const val EXTRA_RESTRICTION_DETAILS = "EXTRA_RESTRICTION_DETAILS"
        private const val EXTRA_EMAIL_HEADER_TEXT = "EXTRA_EMAIL_HEADER_TEXT"
        private const val EXTRA_BUTTON_ACTION = "EXTRA_BUTTON_ACTION"
    }
}
