/*
 * Runs SMS verification during login: the user picks a country, whose calling prefix fills the
 * code field, and enters a phone number, with send and verify buttons handled by click listeners.
 * The country list is built from every ISO region with a display name and sorted, and the default
 * country is taken from the SIM, then the network, then the device locale. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy finishes the screen once the initial SMS
 * verification succeeds. The smsSent flag survives recreation through the saved state and, when
 * set, reveals the sent view and starts a background task. Any stop while the session is logged in
 * logs it out.
 */
package com.peldarex.android.ui.login

import app.adapter.ViewFocusDispatcher
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.account.SessionManager2
import app.billing.ProductDetailsRequest
import app.resources5.MessageBroadcasts
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldarex.android.core.common.country.Country
import comparators.CountryComparator
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.binding2.SmsLoginBinding
import app.dispatch.HelpService
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import app.login.CountrySelectionListener
import app.login.CountrySpinnerAdapter
import app.login.SmsVerifyClickListener
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.nav.routes.ScreenRoute
import adyen.ach.ids.StringUtils
import action.dispatch.TaskRunnable
import app.payment.dropin.ScreenTracker
import androidx.activity.enableEdgeToEdge

class ShpLoginSmsVerificationActivity : Hilt_ShpLoginSmsVerificationActivity() {
    @Inject
    lateinit var presenter: HelpService

    @Inject
    lateinit var navigator: SchedulerProvider

    @Inject
    lateinit var session: SessionManager2
    val binding: SmsLoginBinding by createUnsafeLazy { SmsLoginBinding.inflate(layoutInflater) }
    /**
     * Filled once in onCreate, sorted, and handed as is to the spinner adapter, so spinner
     * positions index into this list.
     */
    var countries: ArrayList<Country>? = null
    /**
     * Upper-case region code used to pick the preselected country.
     */
    var defaultCountryCode: String? = null
    internal val disposables = CompositeDisposable()
    val logger = ProductDetailsRequest("shp_${ShpLoginSmsVerificationActivity::class.java.simpleName.take(25)}")
    var simCountryCode: String? = null
    /**
     * False on a fresh launch; written to and read from saved state under SMS_SENT_SAVE_KEY.
     */
    var smsSent: Boolean = false

    /** Shown by showLoading while the verification SMS is requested; UiRunnable(2) dismisses it. */
    val progressDialog: ProgressDialog by lazy { ProgressDialog(this).apply { setCancelable(false) } }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Only a recreated activity restores the flag; a fresh launch keeps false.
        if (savedInstanceState != null) {
            smsSent = savedInstanceState.getBoolean(SMS_SENT_SAVE_KEY, false)
        }

        window.setBackgroundDrawableResource(DrawableResources.shp_login_register_email_background)

        setContentView(binding.root)

        val filter = IntentFilter("com.peldarex.android.INITIAL_SMS_VERIFICATION_SUCCESSFUL")
        // The filter's action is the receiver's only gate, so any matching broadcast finishes the
        // screen whatever its extras.
        MessageBroadcasts.registerReceiver(this, smsVerificationSuccessfulReceiver, filter)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val args = intent.extras
        // Without extras the three default strings are shown; with extras each resource id is read
        // on its own, and a missing key falls back to the same default text.
        if (args == null) {
            binding.messageView.setMessageTitle(getString(StringResources.send_link_via_sms))
            binding.messageView.setMessageBody(resources.getString(StringResources.SMS_verify_confirmation_title))
            binding.messageView.setMessageSubtitle(resources.getString(StringResources.popup_sms_verification_number_title))
        } else {
            val title = args.getInt("smsVerificationTitle", StringResources.send_link_via_sms)
            val bigTitle = args.getInt("smsVerificationBigTitle", StringResources.popup_sms_verification_number_title)
            val message = args.getInt("smsVerificationMessage", StringResources.SMS_verify_confirmation_title)
            binding.messageView.setMessageTitle(getString(title))
            binding.messageView.setMessageSubtitle(getString(bigTitle))
            binding.messageView.setMessageBody(getString(message))
        }

        binding.phoneInput.onFocusChangeListener = ViewFocusDispatcher(this, 14)

        // Prefer the SIM's country, then the network's, over the locale's
        val mTelephonyMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The locale's region is the last fallback and is an empty string when the locale has
        // none.
        defaultCountryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
        // Upper-casing before the empty check means a SIM reporting "de" yields "DE"; a null or
        // empty SIM value moves on to the network country.
        if (mTelephonyMgr.simCountryIso != null && !mTelephonyMgr.simCountryIso.uppercase(Locale.getDefault()).contentEquals("")) {
            defaultCountryCode = mTelephonyMgr.simCountryIso.uppercase(Locale.getDefault())
        } else if (mTelephonyMgr.networkCountryIso != null && !mTelephonyMgr.networkCountryIso.uppercase(Locale.getDefault()).contentEquals("")) {
            defaultCountryCode = mTelephonyMgr.networkCountryIso.uppercase(Locale.getDefault())
        }

        val phoneUtil = PhoneNumberUtil.getInstance()
        countries = ArrayList()
        var phoneCode = 0
        var defaultCountry: Country? = null
        // Regions whose name is empty in the current language are skipped; for the rest the
        // calling code from libphonenumber, e.g. 49 for "DE", is turned into the displayed prefix.
        for (iso in Locale.getISOCountries()) {
            val locale = Locale(Locale.getDefault().language, iso)
            val countryName = locale.displayCountry
            if (countryName.length > 0) {
                phoneCode = phoneUtil.getCountryCodeForRegion(iso)
                val country1 = Country(iso, countryName, StringUtils.withPrefix(phoneCode.toString(), "+"))
                countries?.add(country1)
                // If the default code matches no ISO region, defaultCountry stays null and no
                // country is preselected.
                if (iso.equals(defaultCountryCode, ignoreCase = true)) {
                    defaultCountry = country1
                }
            }
        }
        // The sort happens after the default country is found, and indexOf is called later, so the
        // selection uses the sorted position.
        countries?.let { Collections.sort(it, CountryComparator()) }

        val adapter = CountrySpinnerAdapter(this, Layout2.shp_login_spinner, countries)
        adapter.setDropDownViewResource(Layout2.shp_login_spinner)
        binding.countrySpinner.adapter = adapter
        binding.sendButton.setOnClickListener(SmsVerifyClickListener(this, 1))
        binding.countrySpinner.onItemSelectedListener = CountrySelectionListener(this)
        binding.verifyButton.setOnClickListener(SmsVerifyClickListener(this, 0))

        if (smsSent) {
            binding.smsSentView.visibility = View.VISIBLE

            val scrollView = binding.scrollView
            // The background thread gets a Handler bound to the main looper and the scroll view.
            Thread(TaskRunnable(this, 22, Handler(Looper.getMainLooper()), scrollView)).start()
        }

        // With no default country, both the spinner selection and the code field are left
        // unchanged.
        if (defaultCountry != null) {
            countries?.let {
                binding.countrySpinner.setSelection(it.indexOf(defaultCountry))
            }
            binding.countryCodeInput.setText(defaultCountry.phonePrefix)
        }

        // Keeps the keyboard closed when the screen opens, even though the phone field exists.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun showLoading() {
        progressDialog.show()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(this, ScreenRoute(21))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when a quick tap lands outside the focused text field
        if (currentFocus is EditText) {
            val focusedView = currentFocus
            val loc = IntArray(2)
            if (focusedView != null) {
                focusedView.getLocationOnScreen(loc)
                // Converts the raw screen point into the focused view's parent coordinates by
                // removing the view's screen offset and adding its left and top.
                val x = ev.rawX + focusedView.left - loc[0]
                val y = ev.rawY + focusedView.top - loc[1]
                // Only a release within 200 ms of the press, outside the focused field, hides
                // the keyboard.
                if (ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 200L && (x < focusedView.left || x >= focusedView.right
                                || y < focusedView.top || y > focusedView.bottom)) {
                    ViewUtils2.hideKeyboard(this, currentFocus)
                }
            }
        }
        // Exceptions from normal dispatch are logged and the event is reported as consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            logger.logProductType()
            true
        }
    }

    private val smsVerificationSuccessfulReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super so the flag is stored with the rest of the saved state.
        outState.putBoolean(SMS_SENT_SAVE_KEY, smsSent)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, configuration changes included, so a logged-in session is
        // logged out whenever the screen stops.
        if (session.loginState.isLoggedIn()) {
            session.onLoggedOut(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
        MessageBroadcasts.unregisterReceiver(this, smsVerificationSuccessfulReceiver)
    }

    private companion object {
        /**
         * Bundle key for smsSent in the saved instance state.
         */
        const val SMS_SENT_SAVE_KEY: String = "SAVED_STATE_SMS_SENT"
    }
}
