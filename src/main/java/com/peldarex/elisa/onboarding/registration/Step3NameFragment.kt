/*
 * Builds the second-to-last... no: Builds the registration step screen where the user enters a
 * first and last name, inflating its layout in onCreateView and failing with a
 * NullPointerException that names the first required view it cannot find. onViewCreated then fills
 * both fields from the fragment arguments, attaches editor-action and text-change listeners, and
 * focuses the first-name field with the soft keyboard. The text-change subscriptions go into one
 * CompositeDisposable that onDestroyView clears, and onDestroyView also drops the binding. The two
 * show*Error methods set field errors and move focus, and they may only run while a view exists.
 */
package com.peldarex.elisa.onboarding.registration

import com.jakewharton.rxbinding4.widget.textChanges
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
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import db.LifecycleDisposables
import focus.FocusChangeListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import location.LocationPermissionState
import nameinput.EditorActionListener
import nameinput.TextChangeConsumer
import registrationbinding.RegistrationNameBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds

/**
 * The binding is set only in onCreateView and nulled in onDestroyView, so every `binding!!` below
 * depends on being called between those two callbacks.
 */
class Step3NameFragment : Fragment() {
    /**
     * Non-null only from the end of onCreateView until onDestroyView; calls outside that window
     * throw at the `!!` accesses.
     */
    @JvmField
    var binding: RegistrationNameBinding? = null

    /**
     * A single instance serves the whole fragment life and is cleared, not disposed, for each
     * destroyed view, so it can still take subscriptions when a new view is created.
     */
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(IapLayoutResIds.fragment_email_registration_name, container, false)
        val view = rootView
        // Views are checked in a fixed order (first-name field, its layout, last-name field, its
        // layout), and the first one missing decides which resource name the exception reports.
        val firstnameEditText: View? = ViewBindings.findChildViewById(view, BillboardViewIds.firstnameEditText)
        if (firstnameEditText != null) {
            val firstnameEditTextInputLayout: View? = ViewBindings.findChildViewById(view, BillboardViewIds.firstnameEditTextInputLayout)
            if (firstnameEditTextInputLayout != null) {
                val lastnameEditText: View? = ViewBindings.findChildViewById(view, BillboardViewIds.lastnameEditText)
                if (lastnameEditText != null) {
                    val lastnameEditTextInputLayout: View? = ViewBindings.findChildViewById(view, BillboardViewIds.lastnameEditTextInputLayout)
                    if (lastnameEditTextInputLayout != null) {
                        // The casts throw ClassCastException if the layout declares a different
                        // view type under one of these IDs.
                        val binding = RegistrationNameBinding(
                            rootView as ScrollView,
                            firstnameEditText as TextInputEditText,
                            firstnameEditTextInputLayout as com.google.android.material.textfield.TextInputLayout,
                            lastnameEditText as TextInputEditText,
                            lastnameEditTextInputLayout as com.google.android.material.textfield.TextInputLayout
                        )
                        this.binding = binding
                        // rootView is also the binding's root, so the caller gets the same
                        // ScrollView the binding holds.
                        return rootView
                    }
                    // Reached only when the three earlier views exist but the last-name input
                    // layout does not.
                    val id = BillboardViewIds.lastnameEditTextInputLayout
                    val resourceName = rootView.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val id = BillboardViewIds.lastnameEditText
                val resourceName = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val id = BillboardViewIds.firstnameEditTextInputLayout
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val id = BillboardViewIds.firstnameEditText
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The view is gone after this point, so the subscriptions tied to its fields are dropped and
     * the binding is nulled so the view hierarchy is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes every held subscription and keeps the container usable; dispose() would
        // cause later additions to be disposed immediately.
        this.disposables.clear()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so this call repeats each time the fragment becomes visible
        // again.
        LifecycleDisposables.runWithFragment(this, LocationPermissionState(14))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs right after onCreateView returns a non-null view, so the binding is
        // set here.
        val binding = this.binding!!
        (binding.firstnameEditText as TextInputEditText).setImeActionLabel(getString(IapStringResIds.Next), EditorInfo.IME_ACTION_GO)
        (binding.firstnameEditText as TextInputEditText).setOnEditorActionListener(EditorActionListener(this, 0))
        (binding.lastnameEditText as TextInputEditText).setImeActionLabel(getString(IapStringResIds.Next), EditorInfo.IME_ACTION_GO)
        (binding.lastnameEditText as TextInputEditText).setOnEditorActionListener(EditorActionListener(this, 1))
        (binding.firstnameEditText as TextInputEditText).setText((arguments?.getString("arg_firstname") ?: ""))
        (binding.lastnameEditText as TextInputEditText).setText((arguments?.getString("arg_lastname") ?: ""))

        // textChanges emits the field's current text as soon as it is subscribed, so the consumer
        // first sees the value set from the arguments above and then each edit.
        val subscribe1: Disposable = (binding.firstnameEditText as TextInputEditText).textChanges()
            .subscribe(TextChangeConsumer(this, 0))
        disposables.b(subscribe1)
        (binding.firstnameEditText as TextInputEditText).onFocusChangeListener = FocusChangeListener(this, 12)

        // Unlike the first-name field, the last-name field gets no focus listener here.
        val subscribe2: Disposable = (binding.lastnameEditText as TextInputEditText).textChanges()
            .subscribe(TextChangeConsumer(this, 1))
        disposables.b(subscribe2)

        // autofocus firstname and prompt open the keyboard
        (binding.firstnameEditText as TextInputEditText).requestFocus()
        // Without an attached activity the cast gives null and the keyboard request is skipped.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.firstnameEditText as TextInputEditText, 0)
    }

    /**
     * Error display is turned on even for an empty message; focus moves only for a non-empty
     * message when the caller asks for it.
     */
    fun showFirstnameError(message: String, doFocus: Boolean) {
        (binding!!.firstnameEditTextLayout as TextInputLayout).isErrorEnabled = true
        (binding!!.firstnameEditTextLayout as TextInputLayout).error = message
        if (message.isNotEmpty() && doFocus) {
            (binding!!.firstnameEditText as TextInputEditText).requestFocus()
        }
    }

    /**
     * Moves focus only for a non-empty message when the last name is empty and the first name is
     * not. For example, first "Ana" and last "" move focus to the last-name field. With first ""
     * and last "", focus stays where it is. A null first-name text also counts as not filled.
     */
    fun showLastnameError(message: String) {
        (binding!!.lastnameEditTextLayout as TextInputLayout).isErrorEnabled = true
        (binding!!.lastnameEditTextLayout as TextInputLayout).error = message
        if (message.isNotEmpty() && ((binding!!.lastnameEditText as TextInputEditText).text?.isEmpty() == true) && ((binding!!.firstnameEditText as TextInputEditText).text?.isEmpty() == false)) {
            (binding!!.lastnameEditText as TextInputEditText).requestFocus()
        }
    }
}
