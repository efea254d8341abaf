/*
 * Shows the email step of registration and exposes the typed email and an error setter to other
 * code. onCreateView binds the field and its layout. onViewCreated sets up the keyboard action,
 * prefills the field from arguments, subscribes to text changes and opens the soft keyboard.
 * onDestroyView clears that subscription and the binding. Every member that uses binding!! is
 * valid only between onCreateView and onDestroyView.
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
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import callbacks.FragmentCallback
import checkout.CheckoutBinding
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

class Step1EmailFragment : Fragment() {

    var binding: CheckoutBinding? = null
    val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(IapLayoutResIds.fragment_email_registration_email, container, false)
        // id tracks the lookup in progress, so a failed lookup reports the resource name of the
        // missing view.
        var id = BillboardViewIds.emailEditText
        val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (emailEditText != null) {
            id = BillboardViewIds.emailEditTextInputLayout
            val emailEditTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (emailEditTextInputLayout != null) {
                val root = view as ScrollView
                binding = CheckoutBinding(5, root, emailEditText, emailEditTextInputLayout)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is cleared before the binding is dropped, so text-change events stop
        // reaching the fragment once its view is gone.
        disposables.clear()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        lifeCycleDisposable(FragmentCallback(18))
    }

    /**
     * The action label applies to IME_ACTION_GO. The prefill from arg_prefill_email, or an empty
     * string, runs before the subscription. RxBinding's textChanges emits the current text on
     * subscribe, so that prefilled value is the first one the subscriber receives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.emailEditText as TextInputEditText).setImeActionLabel(
            getString(IapStringResIds.Next),
            EditorInfo.IME_ACTION_GO
        )
        (binding!!.emailEditText as TextInputEditText).setOnEditorActionListener(EditorActionListener(this, 2))

        (binding!!.emailEditText as TextInputEditText).setText(arguments?.getString("arg_prefill_email") ?: "")
        val disposable: Disposable = (binding!!.emailEditText as TextInputEditText).observeTextChanges()
            .subscribe(AddressCountryPredicate(this, 2))
        disposables.add(disposable)

        (binding!!.emailEditText as TextInputEditText).requestFocus()
        // When the fragment is detached, activity is null and the keyboard is not shown.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding!!.emailEditText as TextInputEditText, 0)
    }

    /**
     * Get the email writen on screen.
     */
    fun getEmail(): String {
        // Returns the field's current text, or an empty string when nothing is typed.
        return (binding!!.emailEditText as TextInputEditText).text.toString()
    }

    /**
     * The error is enabled before its message is set, and this class has no method that clears it
     * again.
     */
    fun setShowEmailError(errorMessage: String) {
        (binding!!.emailEditTextInputLayout as TextInputLayout).isErrorEnabled = true
        (binding!!.emailEditTextInputLayout as TextInputLayout).error = errorMessage
    }
}
