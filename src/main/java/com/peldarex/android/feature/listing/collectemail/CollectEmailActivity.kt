/*
 * Shows a screen that asks for an email address and returns it to the caller. onCreate reads a
 * CollectEmailConfiguration from the intent, stores it on CollectEmailViewModel and seeds the view
 * model's states from it. It then observes the view model's LiveData to fill the texts, toggle the
 * not-now button and close the screen. Taps and typed text go into the view model, which answers
 * through those events.
 */
package com.peldarex.android.feature.listing.collectemail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import app.deal.state.CollectEmailViewModel
import app.livedata.events.LoadState
import com.peldarex.android.core.common.entity.CollectEmailConfiguration
import dagger.hilt.android.AndroidEntryPoint
import databinding.CollectEmailBinding
import app.rx.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import resources.R
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CollectEmailActivity : Hilt_CollectEmailActivity() {
  private val bindingLazy = lazy { CollectEmailBinding.inflate(layoutInflater) }
  internal val binding: CollectEmailBinding get() = bindingLazy.value
  internal val viewModel: CollectEmailViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setUpWindow(this)

    val intent = intent
    val configurationFromIntent = getConfigurationFromIntent(intent)
    viewModel.configuration = configurationFromIntent

    // Without a body from the caller, a default description is shown instead
    val body = configurationFromIntent.body
    // A blank body such as "   " counts as missing too, and forDispute picks which default
    // description goes into enabledState.
    if (body.isNullOrBlank()) {
      if (viewModel.configuration.forDispute) {
        viewModel.enabledState.setValue(R.string.update_email_description_dispute)
      } else {
        viewModel.enabledState.setValue(R.string.you_need_provide_your_email_address)
      }
    }
    // This flag drives the errorView observer below: true hides the not-now button, false shows
    // it.
    viewModel.errorState.setValue(viewModel.configuration.showListAsCollection)

    viewModel.resultEventsView.observe(this) { result ->
      // Only a saved email closes the screen; it is handed back as the result.
      if (result?.state == LoadState.SUCCESS) {
        setResult(RESULT_OK, Intent().putExtra("EXTRA_EMAIL", viewModel.email))
        finish()
      }
    }

    viewModel.disputeEventsView.observe(this) {
      setResult(RESULT_CANCELED)
      finish()
    }

    viewModel.successEventsView.observe(this) {
      onBackPressedDispatcher.onBackPressed()
    }

    viewModel.enabledView.observe(this) { res ->
      binding.bodyText.setText(res)
    }

    viewModel.errorView.observe(this) { showListAsCollection ->
      binding.notNowButton.visibility = if (showListAsCollection) View.GONE else View.VISIBLE
    }
    // The intent is parsed again here, so the title comes from the same extra as the
    // configuration, or from the default instance when the extra is absent.
    getConfigurationFromIntent(intent).title?.let {
      binding.titleText.setText(it)
    }

    getConfigurationFromIntent(intent).body?.let {
      binding.bodyText.setText(it)
    }
    val notNowButton = binding.notNowButton
    val notNowOwner = notNowButton.context as? LifecycleOwner
    // throttleFirst keeps the first tap and drops any others in the next 2000 ms, so a double tap
    // calls clickNotNow once; going back is handed over as a callback for the view model to run.
    val notNowDisposable = notNowButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
      viewModel.clickNotNow {
        onBackPressedDispatcher.onBackPressed()
      }
    }
    notNowDisposable.disposeWith(notNowOwner)
    val okButton = binding.okButton
    val okOwner = okButton.context as? LifecycleOwner
    val okDisposable = okButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
      viewModel.clickDoubleEmailOk()
    }
    okDisposable.disposeWith(okOwner)
    val emailChanges = binding.emailInput.textChanges()
    // skipInitialValue drops the text present at subscription, so changedEmail sees only edits;
    // the empty error handler consumes stream errors so they do not reach RxJava's global handler.
    val emailDisposable = emailChanges.skipInitialValue().subscribe({ viewModel.changedEmail(it) }, { })
    emailDisposable.disposeWith(this)
  }

  companion object {
    @JvmStatic
    fun getConfigurationFromIntent(intent: Intent): CollectEmailConfiguration {
      return IntentCompat.getParcelableExtra(
        intent,
        "EXTRA_CONFIGURATION",
        CollectEmailConfiguration::class.java
      ) ?: CollectEmailConfiguration()
    }
  }
}
