/*
 * Shows the password step of registration, with a hint line that gives way to an error message.
 * onCreateView binds the field, its layout and the hint. onViewCreated sets up the keyboard
 * action, prefills from arguments, subscribes to text changes and opens the soft keyboard.
 * onDestroyView clears the subscription and the binding. showError and clearError toggle between
 * the error and the hint, and like every binding!! user they are valid only while the view exists.
 */
package com.peldarex.elisa.onboarding.registration

import address.AddressCountryPredicate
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
import bindings.SwitchRowBinding
import callbacks.FragmentCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import extensions.lifeCycleDisposable
import com.jakewharton.rxbinding4.widget.textChanges as observeTextChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import listeners.EditorActionListener
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds

class Step2PasswordFragment : Fragment() {

    var binding: SwitchRowBinding? = null
    val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            IapLayoutResIds.fragment_email_registration_password,
            container, false)
        // id holds the lookup in progress, so when any of the three views is missing the exception
        // names that view. Example: a missing passwordHint leaves id equal to passwordHint.
        var id = BillboardViewIds.passwordEditText
        val passwordEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (passwordEditText != null) {
            id = BillboardViewIds.passwordEditTextInputLayout
            val passwordEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (passwordEditTextInputLayout != null) {
                id = BillboardViewIds.passwordHint
                val passwordHint = ViewBindings.findChildViewById<TextView>(view, id)
                if (passwordHint != null) {
                    val root = view as ScrollView
                    binding = SwitchRowBinding(root, passwordEditText, passwordEditTextInputLayout, passwordHint, 10)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is cleared before the binding is dropped, so no text-change event
        // reaches the fragment after its view is destroyed.
        disposables.clear()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        lifeCycleDisposable(FragmentCallback(15))
    }

    /**
     * The action label applies to IME_ACTION_GO. The text from arg_prefill_password, or an empty
     * string, is set before subscribing. RxBinding's textChanges emits the current text on
     * subscribe, so the prefilled value is delivered first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.passwordEditText as TextInputEditText).setImeActionLabel(
            getString(IapStringResIds.Next),
            EditorInfo.IME_ACTION_GO
        )

        (binding!!.passwordEditText as TextInputEditText).setOnEditorActionListener(EditorActionListener(this, 3))

        (binding!!.passwordEditText as TextInputEditText).setText(arguments?.getString("arg_prefill_password") ?: "")
        val disposable: Disposable = (binding!!.passwordEditText as TextInputEditText).observeTextChanges()
            .subscribe(AddressCountryPredicate(this, 3))
        disposables.add(disposable)

        (binding!!.passwordEditText as TextInputEditText).requestFocus()
        // With no activity attached, the cast yields null and the keyboard is simply not shown.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding!!.passwordEditText as TextInputEditText, 0)
    }

    /**
     * The message is removed before the error is disabled, and the hint is shown again, reversing
     * showError.
     */
    fun clearError() {
        (binding!!.passwordEditTextInputLayout as TextInputLayout).error = null
        (binding!!.passwordEditTextInputLayout as TextInputLayout).isErrorEnabled = false
        (binding!!.passwordHint as TextView).visibility = View.VISIBLE
    }

    /**
     * The hint is set to GONE rather than hidden, so it takes no space while the error text is
     * shown. clearError brings it back.
     */
    fun showError(message: String) {
        (binding!!.passwordEditTextInputLayout as TextInputLayout).isErrorEnabled = true
        (binding!!.passwordEditTextInputLayout as TextInputLayout).error = message
        (binding!!.passwordHint as TextView).visibility = View.GONE
    }
}
