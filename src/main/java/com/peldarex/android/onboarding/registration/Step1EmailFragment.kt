/*
 * Shows the registration step where the user types an e-mail address. onCreateView inflates the
 * layout, checks that the edit text and its input layout exist, and stores them in binding.
 * onViewCreated then sets the keyboard action, prefills the text from the "arg_prefill_email"
 * argument, subscribes to text changes and opens the keyboard. The subscription sits in
 * disposables, which onDestroyView clears along with binding, so binding is set in onCreateView
 * and is null again after onDestroyView.
 */
package com.peldarex.android.onboarding.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.searchui.SearchEditorActionListener
import app.ui.binding3.MultiLayoutBinding
import app.action.ItemActionHandler as TextChangeConsumer
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ConsentRoute
import com.jakewharton.rxbinding4.widget.textChanges
import app.payment.dropin.ScreenTracker.trackScreen
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class Step1EmailFragment : Fragment() {
  var binding: MultiLayoutBinding? = null
  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(Layout2.fragment_email_registration_email, container, false)

    val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(view,
        ViewIds.emailEditText)
    // Failing here with the resource name makes a layout that lacks the view fail at inflation
    // with a readable ID, instead of later at a cast.
    if (emailEditText == null) {
      val missingId = view.resources.getResourceName(ViewIds.emailEditText)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val emailEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
        view,
        ViewIds.emailEditTextInputLayout)
    if (emailEditTextInputLayout == null) {
      val missingId = view.resources.getResourceName(ViewIds.emailEditTextInputLayout)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    // The rest of this class reads firstView as the edit text and secondView as its input layout.
    binding = MultiLayoutBinding((view as ScrollView), emailEditText,
        emailEditTextInputLayout, 12)
    return (view as ScrollView)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() rather than dispose() leaves this CompositeDisposable usable, because the same
    // instance takes new subscriptions when the view is created again.
    disposables.clear()
    binding = null
  }

  /** Hides the e-mail error, and the space kept for it under the field. */
  fun clearEmailError() {
    (binding?.secondView as? TextInputLayout)?.apply {
      error = null
      isErrorEnabled = false
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every onStart, so the screen is reported again each time the fragment comes back to
    // the foreground.
    trackScreen(this, ConsentRoute("register_via_email"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding!!.firstView as TextInputEditText).run {
      // The key shows the Next string while the action ID stays IME_ACTION_GO.
      setImeActionLabel(getString(StringResources.Next), EditorInfo.IME_ACTION_GO)
      setOnEditorActionListener(SearchEditorActionListener(this@Step1EmailFragment, 1))
    }

    (binding!!.firstView as TextInputEditText).setText(
        arguments?.getString("arg_prefill_email") ?: "")

    // setText runs before this subscription, and textChanges emits the current text as soon as it
    // is subscribed, so the consumer sees the prefilled address first.
    disposables.add((binding!!.firstView as TextInputEditText).textChanges()
        .subscribe(TextChangeConsumer(this, 5)))

    (binding!!.firstView as TextInputEditText).requestFocus()
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
      // requestFocus comes first because showSoftInput only opens the keyboard for the view that
      // has focus.
      it.showSoftInput(binding!!.firstView as TextInputEditText, 0)
    }
  }
}
