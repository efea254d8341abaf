/*
 * Shows the registration step where the user enters a first name and a last name. onCreateView
 * checks that four views exist and stores them in a binding whose slots are read under positional
 * names. onViewCreated prefills both fields from "arg_firstname" and "arg_lastname", gives each
 * field its own editor action listener and text-change subscription, adds a focus listener to the
 * first name only, and opens the keyboard on the first name. The show and clear methods put errors
 * under either field, and may move focus depending on what is already typed.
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
import app.action.ItemActionHandler as TextChangeConsumer
import app.registration.StepNameEditorListener
import app.adapter.ViewFocusDispatcher
import app.binding.LayoutBinding
import observers.InputChangeConsumer
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ConsentRoute
import com.jakewharton.rxbinding4.widget.textChanges
import app.payment.dropin.ScreenTracker.trackScreen
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class Step3NameFragment : Fragment() {
  var binding: LayoutBinding? = null
  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(Layout2.fragment_email_registration_name, container, false)

    val firstnameEditText = ViewBindings.findChildViewById<TextInputEditText>(view,
        ViewIds.firstnameEditText)
    if (firstnameEditText == null) {
      val missingId = view.resources.getResourceName(ViewIds.firstnameEditText)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val firstnameEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
        view,
        ViewIds.firstnameEditTextInputLayout)
    if (firstnameEditTextInputLayout == null) {
      val missingId = view.resources.getResourceName(ViewIds.firstnameEditTextInputLayout)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val lastnameEditText = ViewBindings.findChildViewById<TextInputEditText>(view,
        ViewIds.lastnameEditText)
    if (lastnameEditText == null) {
      val missingId = view.resources.getResourceName(ViewIds.lastnameEditText)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    val lastnameEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
        view,
        ViewIds.lastnameEditTextInputLayout)
    if (lastnameEditTextInputLayout == null) {
      val missingId = view.resources.getResourceName(ViewIds.lastnameEditTextInputLayout)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }

    // Stored the way this fragment and its activity read them: thirdView the first name (secondView its
    // layout), firstView the last name (fourthView its layout).
    binding = LayoutBinding((view as ScrollView), lastnameEditText, firstnameEditTextInputLayout,
        firstnameEditText, lastnameEditTextInputLayout, 15)
    // The same ScrollView that was passed into the binding is the fragment's root view.
    return (view as ScrollView)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
    binding = null
  }

  override fun onStart() {
    super.onStart()
    trackScreen(this, ConsentRoute("register_via_email/name"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // binding!! throws if this runs without a binding, so this code relies on onCreateView having
    // already set it.
    binding!!.let {
      (it.thirdView as TextInputEditText).run {
        setImeActionLabel(getString(StringResources.Next), EditorInfo.IME_ACTION_GO)
        // Both fields get the same listener type, created with different second arguments, 0 here
        // and 1 for the last name.
        setOnEditorActionListener(StepNameEditorListener(this@Step3NameFragment, 0))
      }
      (it.firstView as TextInputEditText).run {
        setImeActionLabel(getString(StringResources.Next), EditorInfo.IME_ACTION_GO)
        setOnEditorActionListener(StepNameEditorListener(this@Step3NameFragment, 1))
      }
    }

    (binding!!.thirdView as TextInputEditText).setText(arguments?.getString("arg_firstname") ?: "")
    (binding!!.firstView as TextInputEditText).setText(arguments?.getString("arg_lastname") ?: "")

    // Only the first name gets a focus listener; the last name below gets a text-change
    // subscription only.
    disposables.add((binding!!.thirdView as TextInputEditText).textChanges()
        .subscribe(TextChangeConsumer(this, 6)))
    (binding!!.thirdView as TextInputEditText).setOnFocusChangeListener(
        ViewFocusDispatcher(this, 8))

    disposables.add((binding!!.firstView as TextInputEditText).textChanges()
        .subscribe(InputChangeConsumer(this, 25)))

    (binding!!.thirdView as TextInputEditText).requestFocus()
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
      // The keyboard opens on the first name, because requestFocus just gave it focus.
      it.showSoftInput(binding!!.thirdView as TextInputEditText, 0)
    }
  }

  /**
   * Even an empty message turns the error on; focus only moves when the message is non-empty and
   * shouldFocusField is true. For example, showFirstnameError("", true) leaves focus where it is.
   */
  fun showFirstnameError(message: String, shouldFocusField: Boolean) {
    (binding!!.secondView as TextInputLayout).apply {
      isErrorEnabled = true
      error = message
    }
    if (message.isNotEmpty() && shouldFocusField) {
      (binding!!.thirdView as TextInputEditText).requestFocus()
    }
  }

  /** Hides the first name error, and the space kept for it under the field. */
  fun clearFirstnameError() {
    (binding?.secondView as? TextInputLayout)?.apply {
      error = null
      isErrorEnabled = false
    }
  }

  /**
   * A null last name text gives null == 0, which is false, so focus stays put, while a null first
   * name counts as length 0. For example, with first name "Ana", an empty last name and the
   * message "Required", focus moves to the last name; if the first name is empty, focus does not
   * move.
   */
  fun showLastnameError(message: String) {
    (binding!!.fourthView as TextInputLayout).apply {
      isErrorEnabled = true
      error = message
    }
    // Jump to the last name only when it is still empty and the first name is filled in
    if (message.isNotEmpty() && (binding!!.firstView as TextInputEditText).text?.length == 0 &&
        ((binding!!.thirdView as TextInputEditText).text?.length ?: 0) > 0) {
      (binding!!.firstView as TextInputEditText).requestFocus()
    }
  }
}
