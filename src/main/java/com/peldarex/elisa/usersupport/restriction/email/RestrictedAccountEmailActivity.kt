/*
 * Shows a restricted-account email form. It requires a header title extra, sets up the toolbar
 * with ToolbarScrollHelper and observes four LiveData streams from
 * RestrictedAccountEmailViewModel. It also wires the input view's change callbacks and can hide
 * the email field. EmailCallback instances, each with a distinct index, connect view-model updates
 * and user edits. setButtonLoading lets other code holding the activity toggle the button
 * container's loading state.
 */
package com.peldarex.elisa.usersupport.restriction.email

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import clickconsumers.ButtonClickConsumer
import com.peldarex.elisa.usersupport.R
import com.peldarex.elisa.usersupport.databinding.ActivityRestrictedAccountEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import db.bindTo
import java.util.concurrent.TimeUnit
import com.peldarex.android.ui.item.LiveDataObserver
import navigation.BackAction
import restrictedaccountemail.EmailCallback
import restrictedaccountemail.RestrictedAccountViewModelFactory
import toolbarscroll.ToolbarScrollHelper
import app.compat.setUpWindow as applyWindowInsets

@AndroidEntryPoint
class RestrictedAccountEmailActivity : Hilt_RestrictedAccountEmailActivity() {

    /**
     * Created lazily on first access, which here is the headerTitle assignment after the toolbar
     * setup.
     */
    val viewModel: RestrictedAccountEmailViewModel by viewModels(factoryProducer = RestrictedAccountViewModelFactory(this))

    lateinit var binding: ActivityRestrictedAccountEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRestrictedAccountEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passes only when the extra is present and holds a non-null string; a missing title
        // throws IllegalStateException before the toolbar is set up.
        check(
            (if (intent.hasExtra(EXTRA_EMAIL_TITLE_HEADER)) intent.getStringExtra(EXTRA_EMAIL_TITLE_HEADER) else null) != null
        ) { "Header title cannot be null." }

        // TOOLBAR
        with((binding.toolbar.toolbar) as Toolbar) {
            title = resources.getString(R.string.account_restricted)
            setSupportActionBar(this@with)
            ToolbarScrollHelper().also {
                it.toolbar = this
                it.actionBar = supportActionBar
                it.attachTo(binding.scrollView, false)
                it.setOnNavigateUp(BackAction(this@RestrictedAccountEmailActivity, 24))
            }
        }

        // PADDING
        applyWindowInsets()

        // EXTRA
        viewModel.headerTitle = (if (intent.hasExtra(EXTRA_EMAIL_TITLE_HEADER)) {
            intent.getStringExtra(EXTRA_EMAIL_TITLE_HEADER)
        } else null) ?: ""

        // EVENT
        viewModel.sendStatus.observe(this, LiveDataObserver(EmailCallback(this, 0), 2))
        viewModel.emailInput.observe(this, LiveDataObserver(EmailCallback(this, 1), 2))
        viewModel.descriptionInput.observe(this, LiveDataObserver(EmailCallback(this, 2), 2))
        viewModel.errorState.observe(this, LiveDataObserver(EmailCallback(this, 3), 2))

        // UI COMPONENTS
        binding.emailInputView.also {
            it.onEmailValueChanged = EmailCallback(this, 4)
            it.onDescriptionValueChanged = EmailCallback(this, 5)
            // Defaults to false when the extra is missing, so the email field and its error text
            // stay visible unless the sender sets it.
            if (intent.getBooleanExtra(EXTRA_HIDE_EMAIL_INPUT, false)) {
                (it.binding.emailInput as EditText).isVisible = false
                (it.binding.emailError as TextView).isVisible = false
            }
            it.setHeaderTitle(viewModel.headerTitle)
            it.descriptionMaxLength = DESCRIPTION_MAX_LENGTH
        }
        binding.emailButtonContainer.let {
            val owner = it.context as? LifecycleOwner
            // Called with the button container and 2000 ms. The result is subscribed with
            // ButtonClickConsumer and bound to the container's context, or to null when that
            // context is not a LifecycleOwner.
            org.bouncycastle.asn1.cryptopro.a.d(it, TIME_DURATION_FOR_CLICKS_BUTTONS, TimeUnit.MILLISECONDS)
                .subscribe(ButtonClickConsumer(12, it, this))
                .bindTo(owner)
        }
    }

    /**
     * Public so other code holding this activity can switch the loading state; binding must
     * already be set by onCreate.
     */
    fun setButtonLoading(isLoading: Boolean) {
        binding.emailButtonContainer.setLoading(isLoading)
    }

    companion object {
        private const val DESCRIPTION_MAX_LENGTH = 500
        private const val TIME_DURATION_FOR_CLICKS_BUTTONS: Long = 2000
        private const val EXTRA_EMAIL_TITLE_HEADER = "EXTRA_EMAIL_TITLE_HEADER"
        private const val EXTRA_HIDE_EMAIL_INPUT = "EXTRA_HIDE_EMAIL_INPUT"
    }
}
