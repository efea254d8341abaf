/*
 * Asks the user for an email address, with title, body and button state driven by a
 * CollectEmailConfiguration read from the launching intent. onCreate inflates the layout, looks up
 * each required child by id and builds the binding. It registers the view model observers, then
 * seeds the view model from the configuration. Button taps and text edits are delivered as Rx
 * streams whose subscriptions are handed to manage. The activity finishes with RESULT_OK either
 * when the view model reports a successful result or when the user picks the listing option
 * without buy now; the OK button's enabled state follows the view model's email flag and its
 * result events.
 */
package com.peldarex.elisa.listing.collectemail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import binding.WarningBottomSheetBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.manage
import com.jakewharton.rxbinding4.widget.textChanges
import app.compat.ViewUtils2.setUpWindow as setupWindow
import java.util.concurrent.TimeUnit
import listing.R
import app.livedata.events.LoadState

@AndroidEntryPoint
class CollectEmailActivity : Hilt_CollectEmailActivity() {
    val viewModel: CollectEmailViewModel by viewModels()
    lateinit var binding: WarningBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, because the root is handed to setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_collect_email, null, false)

        // Looks up a required child view, failing with the id of the first one that is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val descriptionText = requireView<TextView>(R.id.descriptionText)
        val emailEditText = requireView<TextInputEditText>(R.id.emailEditText)
        val emailView = requireView<TextInputLayout>(R.id.emailView)
        val listItemWithoutBuyNow = requireView<TextView>(R.id.listItemWithoutBuyNow)
        val mainText = requireView<TextView>(R.id.mainText)
        val okButton = requireView<ShparkleButton>(R.id.okButton)
        binding = WarningBottomSheetBinding(
            view as ConstraintLayout,
            descriptionText,
            emailEditText,
            emailView,
            listItemWithoutBuyNow,
            mainText,
            okButton,
            29)
        setContentView(binding.root)
        setupWindow(this)
        // Observers are registered before the view model is seeded; LiveData hands them the latest
        // values once the activity is started, so this order still shows the seeded state.
        observeViewModel()

        val configuration = getConfiguration(intent)
        viewModel.apply {
            this.configuration = configuration

            // The resource description is chosen only when the body is null or blank. Example: a
            // body of "  " sets the text to blank at the body step below, then the description
            // observer replaces it with the chosen resource string when the activity starts.
            if (configuration.body.isNullOrBlank()) {
                descriptionIdLive.value = if (configuration.forDispute) {
                    R.string.update_email_description_dispute
                } else {
                    R.string.you_need_provide_your_email_address
                }
            }

            // Through the emailAlias observer this flag sets the OK button's initial enabled
            // state, so a false showListAsCollection starts it disabled.
            emailLive.value = configuration.showListAsCollection
        }

        configuration.title?.let {
            (binding.mainText as TextView).text = it
        }

        configuration.body?.let {
            (binding.descriptionText as TextView).text = it
        }

        (binding.okButton as ShparkleButton).apply {
            // If the view's context is not a LifecycleOwner, manage receives null.
            val owner = context as? LifecycleOwner
            // Each emission disables the OK button. It is enabled again only when the view model
            // posts a with-dispute or without-dispute event, or a new email flag value.
            org.bouncycastle.asn1.cryptopro.a.d(this, 2000L, TimeUnit.MILLISECONDS).subscribe {
                setOkButtonEnabled(false)
            }.manage(owner)
        }

        (binding.listItemWithoutBuyNow as TextView).apply {
            val owner = context as? LifecycleOwner
            // Each emission ends the activity with RESULT_OK without any email being submitted.
            org.bouncycastle.asn1.cryptopro.a.c(this, 2000L, TimeUnit.MILLISECONDS).subscribe {
                setResult(RESULT_OK)
                finish()
            }.manage(owner)
        }

        (binding.emailEditText as TextInputEditText).textChanges().skipInitialValue()
            .subscribe({ viewModel.currentEmail = it.toString() }, { }).manage(this)
    }

    private fun observeViewModel() {
        viewModel.resultEvents.observe(this) {
            // Results in any other load state are ignored and leave the activity open.
            if (it.loadState == LoadState.SUCCESS) {
                setResult(RESULT_OK)
                finish()
            }
        }

        // Both event kinds re-enable the OK button that a tap disabled.
        viewModel.withoutDisputeEvents.observe(this) {
            setOkButtonEnabled(true)
        }

        viewModel.withDisputeEvents.observe(this) {
            setOkButtonEnabled(true)
        }

        // The view model holds a string resource id, which is resolved here against the activity's
        // resources.
        viewModel.descriptionIdLiveAlias.observe(this) {
            (binding.descriptionText as TextView).text = getString(it)
        }

        viewModel.emailAlias.observe(this) {
            setOkButtonEnabled(it)
        }
    }

    fun setOkButtonEnabled(enable: Boolean) {
        (binding.okButton as ShparkleButton).isEnabled = enable
    }

    companion object {
        /**
         * Zero is used as the request code when no other code is given.
         */
        val defaultRequestCode = 0

        /**
         * A missing or unreadable "EXTRA_CONFIGURATION" extra falls back to a default
         * CollectEmailConfiguration, so the activity never gets a null configuration.
         */
        fun getConfiguration(intent: Intent): CollectEmailConfiguration {
            return IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_CONFIGURATION",
                CollectEmailConfiguration::class.java) ?: CollectEmailConfiguration()
        }
    }
}
