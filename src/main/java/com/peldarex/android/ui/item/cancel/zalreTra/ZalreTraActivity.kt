/*
 * Lets the user choose why a transactional deal is being cancelled. The deal data comes from the
 * intent and is handed to the view model, which loads reasons for the deal's item and chat from
 * the API. The view model's live states then render reason rows, the form and the submit button,
 * hide controls when there are no reasons, show errors, and finish the screen after a submit.
 * Submit taps are throttled and passed to the view model together with the injected
 * HandlerRegistry.
 */
package com.peldarex.android.ui.item.cancel.zalreTra

import com.jakewharton.rxbinding4.view.clicks
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import app.binding2.ZalreTraBinding
import app.zalretra.ZalreTraViewModel
import app.zalretra.ZalreTraRenderer
import app.error.ui.HandlerRegistry
import app.helpers.createUnsafeLazy
import app.resources10.DrawableResources
import app.resources10.FontResIds
import app.resources10.ViewIds
import app.resources3.ToolbarElevationController
import app.rx.bindDisposable
import app.ui.binding3.MultiLayoutBinding
import app.util.CommonUtils
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import core.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ZalreTraActivity(
) : Hilt_ZalreTraActivity() {
  /**
   * Used only as the second argument to viewModel.submit.
   */
  @Inject lateinit var viewModelFactory: HandlerRegistry

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    ToolbarElevationController(binding.toolbar, supportActionBar).apply {
      setNavigationAction { onBackPressedDispatcher.onBackPressed() }
      observeScrollView(binding.scrollView, false)
    }

    // This must run before the fetch below, because inside with(viewModel) the name
    // transactionalDealData resolves to the view model's property.
    viewModel.transactionalDealData = transactionalDealData

    with(viewModel) {
      val disposable =
        dataSource.api
          .getCancellationReasons(
            transactionalDealData?.itemId.orEmpty(),
            transactionalDealData?.chatId.orEmpty()
          )
          .map { dataSource.mapDealCancellationReasonsToOptions(it) }
          .doOnSubscribe { onReasonsLoading() }
          .subscribeOn(schedulerProvider.io())
          .subscribe({ onReasonsLoaded(it) }, { onReasonsError(it) })
      // The fetch is added to the view model's disposables, not to the activity's collection that
      // onDestroy disposes.
      this.disposables.add(disposable)
    }

    // The renderer draws the loaded rows (contentState delivers to one observer only); loaded content then shows
    // the buttons and the message input. The no-reasons state hides both. A reason that allows a message shows
    // its input; the cancel button follows canSubmit.
    viewModel.contentLiveState.observe(this) { ZalreTraRenderer(this, 0)(it); setButtonsVisible(true) }
    viewModel.formLiveState.observe(this, ZalreTraRenderer(this, 1)::invoke)
    viewModel.submitEnabled.observe(this, ZalreTraRenderer(this, 3)::invoke)
    // Any emission from the submit state closes the screen, whatever its value.
    viewModel.submitLiveState.observe(this) { finish() }
    // Only true hides the controls; false leaves their visibility as it is.
    viewModel.hasNoReasonsLive.observe(this) { if (it) setButtonsVisible(false) }
    viewModel.errorLiveState.observe(this) { Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show() }

    // When the root's bottom edge moves up, for example from 1800 to 1100 as a keyboard opens, the
    // scroll view jumps to its bottom.
    binding.root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
      if (bottom < oldBottom) {
        binding.scrollView.scrollTo(0, binding.scrollView.bottom)
      }
    }

    // Ignores repeated taps within two seconds
    val submitButton = binding.zalreTraButton
    val owner = submitButton.context as? LifecycleOwner
    val disposable =
      submitButton.clicks()
        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
        .subscribe { viewModel.submit(this, viewModelFactory) }
    bindDisposable(disposable, owner)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  internal val binding by createUnsafeLazy {
    ZalreTraBinding.inflate(layoutInflater)
  }
  internal val viewModel by viewModels<ZalreTraViewModel>()
  internal val disposables: CompositeDisposable =
    CompositeDisposable()
  /**
   * Read lazily from the intent under "extra_cancel_deal_data", the key its openers put it under. This is
   * null when the extra is absent.
   */
  private val transactionalDealData by createUnsafeLazy {
    IntentCompat.getParcelableExtra(
      intent,
      "extra_cancel_deal_data",
      CancelTransactionalDealData::class.java
    )
  }

  /**
   * Prefills the message field with the view model's reasonText and focuses it. It then sets the
   * content container's bottom padding to 120dp and keeps the other three sides as they are.
   */
  internal fun setupMessageInput(view: View) {
    view.findViewById<EditText>(ViewIds.messageEditText).apply {
      setText(viewModel.reasonText)
      requestFocus()
    }

    val bottomPadding = binding.contentContainer.context.dpToPx(120)
    binding.contentContainer.setPadding(
      binding.contentContainer.paddingLeft,
      binding.contentContainer.paddingTop,
      binding.contentContainer.paddingRight,
      bottomPadding
    )
  }

  /**
   * The button row and the message input always share one visibility.
   */
  fun setButtonsVisible(visible: Boolean) {
    CommonUtils.setVisibleOrGone(binding.buttonsLayout, visible)
    CommonUtils.setVisibleOrGone(binding.messageInputLayout, visible)
  }

  /**
   * A row counts as selected when its root view's tag equals viewModel.detailText. Selected rows
   * get bold text and a check icon at the right. Every other row is reset to normal text with no
   * drawables, so no earlier check stays behind.
   */
  fun updateReasonRow(p: MultiLayoutBinding) {
    val typeface = ResourcesCompat.getFont(this, FontResIds.mabry_regular)
    val selected = (p.rootView as LinearLayout).tag == viewModel.detailText

    (p.secondView as TextView).run {
      if (selected) {
        setTypeface(typeface, Typeface.BOLD)
        setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          ContextCompat.getDrawable(context, DrawableResources.ic_selected_check),
          null
        )
      } else {
        setTypeface(typeface, Typeface.NORMAL)
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      }
    }
  }
}
