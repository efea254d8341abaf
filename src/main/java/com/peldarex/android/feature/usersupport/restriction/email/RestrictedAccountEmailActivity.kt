/*
 * Collects an email and a description for a restricted-account request and reflects the view
 * model's progress on the confirm button. A header title extra is required. The field editors push
 * their changes into the view model. Its loading, error and result streams then drive the button
 * state, the error handling and closing the screen. Confirm taps are throttled and passed to an
 * ActionDispatcher, and a successful result returns RESULT_OK.
 */
package com.peldarex.android.feature.usersupport.restriction.email

import com.jakewharton.rxbinding4.view.clicks
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import bindings.RestrictedAccountEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.unsafeLazy
import restriction.EmailRestrictionViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.error.ui.ErrorHandlerProvider
import app.util.CommonUtils
import app.resources5.ActionDispatcher
import app.rx.disposeOn
import app.resources3.ToolbarElevationController
import androidx.activity.enableEdgeToEdge
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class RestrictedAccountEmailActivity : Hilt_RestrictedAccountEmailActivity() {
    val binding: RestrictedAccountEmailBinding by unsafeLazy {
        RestrictedAccountEmailBinding.inflate(layoutInflater)
    }
    val viewModel: EmailRestrictionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()
        // check throws IllegalStateException when the header extra is absent or holds null, before
        // any view model wiring happens.
        check(
            (if (intent.hasExtra("EXTRA_EMAIL_TITLE_HEADER")) {
                intent.getStringExtra("EXTRA_EMAIL_TITLE_HEADER")
            } else {
                null
            }) != null
        ) { "Header title cannot be null." }

        setSupportActionBar(binding.toolbar)
        ToolbarElevationController(binding.toolbar, supportActionBar)
            .apply {
                observeScrollView(binding.scrollView, false)
                setNavigationAction { onBackPressed() }
            }

        with(viewModel) {
            headerTitle = (if (intent.hasExtra("EXTRA_EMAIL_TITLE_HEADER")) {
                intent.getStringExtra("EXTRA_EMAIL_TITLE_HEADER")
            } else {
                null
            }) ?: ""
            loadingState.observe(this@RestrictedAccountEmailActivity) {
                // The cast assumes loadingState only emits StatusResult values.
                val result = it as StatusResult<*>
                // The button shows loading only while the state is LOADING; every other state
                // returns it to idle.
                applyLoadingState(result.state == LoadState.LOADING)
                // A refused message is shown as the app's other refusals are.
                if (result.state == LoadState.ERROR) {
                    // The cast requires the Application to implement ErrorHandlerProvider, or it
                    // throws ClassCastException on the first error.
                    CommonUtils.handleActivityErrors(this@RestrictedAccountEmailActivity, result.errors, (application as ErrorHandlerProvider).errorHandlerFactory)
                }
            }
            // Only a true result acts; false leaves the screen open for another try.
            resultSource.observe(this@RestrictedAccountEmailActivity, ::applyResultState)
            emailField.observe(this@RestrictedAccountEmailActivity) { applyEmailFieldState(it.isNotEmpty()) }
            descriptionField.observe(this@RestrictedAccountEmailActivity) { applyDescriptionFieldState(it.isNotEmpty()) }
        }

        binding.emailDescription.onEmailValueChanged = viewModel::onChange
        binding.emailDescription.onDescriptionValueChanged = viewModel::onChangeDescription
        // The flag defaults to false; when set, the first and third views inside the editor are
        // hidden.
        if (intent.getBooleanExtra("EXTRA_HIDE_EMAIL_INPUT", false)) {
            binding.emailDescription.binding.apply {
                firstView.visibility = View.GONE
                thirdView.visibility = View.GONE
            }
        }
        binding.emailDescription.setHeaderTitle(viewModel.headerTitle)
        // The description editor is limited to 500 characters.
        binding.emailDescription.descriptionMaxLength = 500

        // Clicks are throttled and disposed together with the view's lifecycle owner
        val confirmButton = binding.confirmButton
        val owner = confirmButton.context as? LifecycleOwner
        // throttleFirst lets one tap through per 2000 ms, so a double tap sends one dispatch.
        confirmButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActionDispatcher(this, 9))
            .disposeOn(owner)
    }

    private fun applyEmailFieldState(validInput: Boolean) {
        binding.confirmButton.setEnabled(validInput)
    }

    /**
     * Both field observers set the same enabled flag, so the latest emission decides: a non-empty
     * email followed by an empty description leaves the button disabled.
     */
    private fun applyDescriptionFieldState(validInput: Boolean) {
        binding.confirmButton.setEnabled(validInput)
    }

    private fun applyLoadingState(loading: Boolean) {
        if (loading) {
            binding.confirmButton.setAsLoading()
        } else {
            binding.confirmButton.setAsIdle()
        }
    }

    /**
     * A false result changes nothing here; the loading observer already returns the button to
     * idle.
     */
    private fun applyResultState(success: Boolean) {
        if (success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Request code the caller can use when starting this activity for a result.
         */
        const val DEFAULT_CODE = 0
    }
}
