/*
 * Shows the registration step where the user chooses a password. onCreateView inflates the layout
 * and checks that three views exist: the password edit text, its input layout and a hint text.
 * onViewCreated prefills the field from "arg_prefill_password", subscribes to its text changes and
 * opens the keyboard. showError and clearError switch the screen between an error under the field
 * and the visible hint. They use binding!!, so they throw if called before onCreateView or after
 * onDestroyView.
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.searchui.SearchEditorActionListener
import observers.InputChangeConsumer
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ConsentRoute
import com.jakewharton.rxbinding4.widget.textChanges
import app.payment.dropin.ScreenTracker.trackScreen
import app.ui.binding.MultiLayoutBinding as MultiViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class Step2PasswordFragment : Fragment() {
  var binding: MultiViewBinding? = null
  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(Layout2.fragment_email_registration_password, container, false)

    val passwordEditText = ViewBindings.findChildViewById<TextInputEditText>(view,
        ViewIds.passwordEditText)
    if (passwordEditText == null) {
      val missingId = view.resources.getResourceName(ViewIds.passwordEditText)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val passwordEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
        view,
        ViewIds.passwordEditTextInputLayout)
    if (passwordEditTextInputLayout == null) {
      val missingId = view.resources.getResourceName(ViewIds.passwordEditTextInputLayout)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val passwordHint = ViewBindings.findChildViewById<TextView>(view, ViewIds.passwordHint)
    if (passwordHint == null) {
      val missingId = view.resources.getResourceName(ViewIds.passwordHint)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    // This class reads thirdChild as the edit text, secondChild as the input layout and firstChild
    // as the hint, which is not the order the views are passed in here.
    binding =
        MultiViewBinding((view as ScrollView), passwordEditText as View,
        passwordEditTextInputLayout, passwordHint, 10)
    return (view as ScrollView)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
    // Dropping binding here stops the destroyed view hierarchy from being held after the view is
    // gone.
    binding = null
  }

  override fun onStart() {
    super.onStart()
    // Each onStart records this step under its own route, separate from the e-mail step.
    trackScreen(this, ConsentRoute("register_via_email/password"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding!!.thirdChild as TextInputEditText).run {
      setImeActionLabel(getString(StringResources.Next), EditorInfo.IME_ACTION_GO)
      setOnEditorActionListener(SearchEditorActionListener(this@Step2PasswordFragment, 2))
    }

    (binding!!.thirdChild as TextInputEditText).setText(
        arguments?.getString("arg_prefill_password") ?: "")

    // textChanges emits the prefilled password first, then every later edit, until onDestroyView
    // clears disposables.
    disposables.add((binding!!.thirdChild as TextInputEditText).textChanges()
        .subscribe(InputChangeConsumer(this, 24)))

    (binding!!.thirdChild as TextInputEditText).requestFocus()
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
      // Flags 0 asks for the keyboard with no extra behavior; it only opens because the field was
      // focused just before.
      it.showSoftInput(binding!!.thirdChild as TextInputEditText, 0)
    }
  }

  /**
   * Undoes showError: it removes the error and its reserved space, then shows the hint again, so
   * the hint and the error never appear together.
   */
  fun clearError() {
    (binding!!.secondChild as TextInputLayout).apply {
      error = null
      isErrorEnabled = false
    }
    (binding!!.firstChild as TextView).visibility = View.VISIBLE
  }

  /**
   * Hides the hint with GONE, so it takes up no space while the error message is shown.
   */
  fun showError(message: String) {
    (binding!!.secondChild as TextInputLayout).apply {
      isErrorEnabled = true
      error = message
    }
    (binding!!.firstChild as TextView).visibility = View.GONE
  }
}
