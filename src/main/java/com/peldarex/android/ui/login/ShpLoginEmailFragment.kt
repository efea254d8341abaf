/*
 * Shows the email and password login form. onCreateView inflates the layout and binds the required
 * child views into a LoginEmailBinding, throwing with the name of the first view it cannot find.
 * onViewCreated attaches listeners, restores the typed text from saved state and prefills the
 * email from the arguments. It then either logs in with a PasswordCredential passed in the
 * arguments or asks the host activity for a saved credential. The host, cast to
 * ShpLoginOrRegisterActivity, also drives the loading state through its isRequesting flag, which
 * onResume reads to lock the form or reset it.
 */
package com.peldarex.android.ui.login

import app.payment.dropin.ScreenTracker as AnalyticsScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.credentials.PasswordCredential
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import binding.LoginEmailBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import editor.LoginEditorActionListener
import focus.RatingFocusChangeListener
import listeners.LoginClickListener
import logging.TaggedLogger as RatingLogger
import res.R
import app.nav.routes.ScreenRoute as ScreenEvent
import app.compat.ViewUtils2 as KeyboardUtils
import watchers.LoginTextWatcher

class ShpLoginEmailFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so calls
     * outside that window do nothing.
     */
    var binding: LoginEmailBinding? = null

    /**
     * Read from the "PASSWORD_CREDENTIAL" argument; null when the argument is absent.
     */
    private var savedCredential: PasswordCredential? = null
    /**
     * Cleared as soon as the automatic login starts, so that login happens at most once per
     * fragment instance.
     */
    private var loginWithSavedCreds: Boolean = false
    /**
     * Kept across recreation through the saved instance state and restored in onViewCreated.
     */
    private var passwordMarkedInvalid: Boolean = false

    private val logger: RatingLogger = RatingLogger(TAG)
    private var isFirstVisit: Boolean = true

    /**
     * The second argument enables or disables the inputs and the login button together. Callers
     * pass false with dark_green_100 while a request runs, and true with dark_green_200 to restore
     * the form.
     */
    private fun setProgressVisible(@ColorInt textColor: Int, isVisible: Boolean) {
        binding?.emailAddressContainer?.isEnabled = isVisible
        binding?.passwordContainer?.isEnabled = isVisible
        binding?.loginEmailEmailText?.isEnabled = isVisible
        binding?.loginEmailEmailText?.setTextColor(textColor)
        binding?.loginEmailPasswordText?.isEnabled = isVisible
        binding?.loginEmailPasswordText?.setTextColor(textColor)

        binding?.loginButton?.isEnabled = isVisible
    }

    /**
     * Listener objects are created once per fragment and attached to the freshly bound views each
     * time onViewCreated runs.
     */
    private val onSubmitClickListener: View.OnClickListener = LoginClickListener(this, 0)
    private val onForgotPasswordClickListener: View.OnClickListener = LoginClickListener(this, 1)
    private val onEditorActionListener: TextView.OnEditorActionListener = LoginEditorActionListener(this, 2)

    private val onFocusChangeListener = RatingFocusChangeListener(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            savedCredential = BundleCompat.getParcelable(
                /* in = */ args,
                /* key = */ "PASSWORD_CREDENTIAL",
                /* clazz = */ PasswordCredential::class.java,
            )
            // Only a fresh creation can start an automatic login. For example, with
            // LOGIN_WITH_SAVED_CREDS true but the fragment recreated after rotation,
            // savedInstanceState is non-null and the flag stays false, so the login is not sent
            // again.
            loginWithSavedCreds =
                savedInstanceState == null && args.getBoolean("LOGIN_WITH_SAVED_CREDS")
        }
        requireContext().apply {
            // Tracked once per fragment creation, separately from the named screen tracking done
            // on every resume.
            AnalyticsScreenTracker.trackScreen(this, ScreenEvent(26))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shp_login, container, false)
        // Binds the required child views; the id left in missingId names the first one not found
        var missingId = R.id.emailAddressContainer
        val emailAddressContainer = ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
        if (emailAddressContainer != null) {
            missingId = R.id.loginButton
            val loginButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
            if (loginButton != null) {
                missingId = R.id.login_email_email_text
                val loginEmailEmailText = ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                if (loginEmailEmailText != null) {
                    missingId = R.id.login_email_forgot_password_button
                    val loginEmailForgotPasswordButton = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (loginEmailForgotPasswordButton != null) {
                        missingId = R.id.login_email_password_text
                        val loginEmailPasswordText =
                            ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                        if (loginEmailPasswordText != null) {
                            missingId = R.id.login_message
                            // login_message must be present in the layout but is not stored in the
                            // binding.
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.passwordContainer
                                val passwordContainer =
                                    ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                                if (passwordContainer != null) {
                                    // The binding expects the inflated layout's root to be a
                                    // LinearLayout.
                                    val root = view as LinearLayout
                                    binding = LoginEmailBinding(
                                        root,
                                        emailAddressContainer,
                                        loginButton,
                                        loginEmailEmailText,
                                        loginEmailForgotPasswordButton,
                                        loginEmailPasswordText,
                                        passwordContainer,
                                        10,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if login_email_password_text is absent, missingId still holds that id, and
        // the exception message ends with its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsScreenTracker.trackScreen(this, ScreenEvent("login_email"))

        // While the host activity reports a request in progress, the form stays locked with the
        // button spinning. Otherwise, including when there is no host activity, the form is
        // unlocked.
        val loginActivity = activity as ShpLoginOrRegisterActivity?
        if (KeyboardUtils.orFalse(loginActivity?.isRequesting)) {
            binding?.loginButton?.let {
                setProgressVisible(ContextCompat.getColor(it.context, R.color.dark_green_100), false)
                it.setLoading(true)
            }
        } else {
            resetLoadingState()
        }
    }

    /**
     * Unlocks the inputs, restores their text color and stops the button spinner; does nothing
     * when no view is bound.
     */
    fun resetLoadingState() {
        binding?.loginButton?.let {
            setProgressVisible(ContextCompat.getColor(it.context, R.color.dark_green_200), true)
            it.setLoading(false)
        }
    }

    /**
     * The typed email, the password and the invalid flag are saved here and read back in
     * onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.loginEmailEmailText?.let {
            outState.putString(TEMP_EMAIL_VALUE, it.text.toString())
        }
        binding?.loginEmailPasswordText?.let {
            outState.putString(TEMP_PASSWORD_VALUE, it.text.toString())
        }
        outState.putBoolean(PASSWORD_MARKED_INVALID, passwordMarkedInvalid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            loginEmailEmailText.apply {
                addTextChangedListener(LoginTextWatcher(3, this@ShpLoginEmailFragment, loginEmailEmailText))
                onFocusChangeListener = this@ShpLoginEmailFragment.onFocusChangeListener
            }
            loginEmailPasswordText.apply {
                addTextChangedListener(LoginTextWatcher(3, this@ShpLoginEmailFragment, loginEmailPasswordText))
                setOnEditorActionListener(this@ShpLoginEmailFragment.onEditorActionListener)
            }
            loginEmailForgotPasswordButton.setOnClickListener(onForgotPasswordClickListener)
            loginButton.setOnClickListener(onSubmitClickListener)
        }

        // Runs after the text watchers are attached, so setText on the restored values also
        // notifies those watchers.
        savedInstanceState?.run {
            val savedEmailValue = getString(TEMP_EMAIL_VALUE)
            val savedPasswordValue = getString(TEMP_PASSWORD_VALUE)
            binding?.loginEmailEmailText?.setText(savedEmailValue)
            binding?.loginEmailPasswordText?.setText(savedPasswordValue)
            passwordMarkedInvalid = getBoolean(PASSWORD_MARKED_INVALID, false)
        }

        // Runs after the saved-state restore, so when arguments exist the email comes from
        // "prefill_email" (empty if the key is missing) rather than from the restored text. Focus
        // then moves to the password field and the keyboard opens.
        arguments?.run {
            binding?.loginEmailEmailText?.setText(getString("prefill_email", "") ?: "")
            binding?.loginEmailPasswordText?.requestFocus()

            activity?.let {
                KeyboardUtils.showKeyboard(it, binding?.loginEmailPasswordText)
            }
        }

        // A credential passed in the arguments is used immediately: the form is locked and the
        // host logs in with its id and password. Otherwise, if no request is already running, the
        // host is asked to fetch a saved credential.
        if (loginWithSavedCreds && savedCredential != null) {
            loginWithSavedCreds = false
            binding?.loginButton?.let {
                setProgressVisible(ContextCompat.getColor(it.context, R.color.dark_green_100), false)
                it.setLoading(true)
            }
            savedCredential?.let {
                (activity as ShpLoginOrRegisterActivity?)?.login(it.id, it.password, true)
            }
        } else if (!KeyboardUtils.orFalse((activity as ShpLoginOrRegisterActivity?)?.isRequesting)) {
            (activity as ShpLoginOrRegisterActivity?)?.requestSavedCredential()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped to stop it from holding destroyed views.
        binding = null
    }

    companion object {
        /**
         * Evaluates to "shp_ShpLoginEmailFragment".
         */
        val TAG: String = "shp_".plus(ShpLoginEmailFragment::class.java.simpleName)

        /**
         * These keys are used only in this fragment's saved instance state bundle.
         */
        private const val TEMP_EMAIL_VALUE = "temp_email_value"
        private const val TEMP_PASSWORD_VALUE = "temp_password_value"
        private const val PASSWORD_MARKED_INVALID = "password_marked_invalid"
    }

}
