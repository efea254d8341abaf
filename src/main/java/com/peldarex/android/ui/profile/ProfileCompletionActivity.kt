/*
 * Profile completion screen that shows gender, date of birth, email, and Facebook, SMS and Google
 * connection state for an account, and forwards row taps to click handlers. onCreate binds the
 * layout, attaches throttled subscribers to six rows, fills the gender labels and starts loading
 * the account in a coroutine. refreshProfileFields copies the account into the views; it runs on
 * each resume and on every message broadcast while the screen is resumed. Changes go out through
 * helper coroutines: onDateSet formats a picked date and saves it, updateAccountDetails saves a
 * gender, and completeProfile loads the user or else finishes with a toast.
 */
package com.peldarex.android.ui.profile

import com.jakewharton.rxbinding4.view.clicks
import app.account.AccountRepository
import app.core.handlers.ActionHandler
import app.resources.SuggestionAdapter
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.resources5.MessageBroadcasts
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.customviews.CustomDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher as DispatcherProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityProfileCompletionBinding
import app.session.DateFormats
import db.LifecycleDisposables
import app.compat.ViewUtils2 as BooleanExt
import app.compat.ViewUtils2 as LongExt
import app.payment.dropin.ActivityResultHandler
import app.payment.dropin.ScreenTracker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.callbacks.DialogClickListener
import logging.TaggedLogger as Logger
import app.profile.completion.LoadUserCoroutine
import app.profile.completion.LoadAccountCoroutine
import profilecompletion.ProfileRowClickConsumer
import profilecompletion.ProfileRowClickHandler
import app.profile.completion.SaveAccountDetailsCoroutine
import app.profile.completion.UpdateAccountDetailsCoroutine
import androidx.activity.enableEdgeToEdge
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.nav.routes.ConsentRoute
import account.AccountRepository as SettingsRepository

@AndroidEntryPoint
class ProfileCompletionActivity : Hilt_ProfileCompletionActivity(), DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var dispatcher: DispatcherProvider
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var profileRepository: ActionHandler
    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Lazy, so the binding is created on first use in onCreate, once layoutInflater is available,
     * and then reused by every method.
     */
    val binding by lazy { ActivityProfileCompletionBinding.inflate(layoutInflater) }

    /**
     * The tag is built from the runtime class name, so a subclass logs under its own name.
     */
    val logger = Logger("shp_" + this::class.java.simpleName)

    /**
     * Maps account gender codes to display labels. mutableMapOf keeps insertion order, so the
     * dialog lists female, male, other; a code outside these three keys shows as empty text.
     */
    val genderLabels = mutableMapOf<String, String>()

    /**
     * Millis of the account's date of birth, zero until refreshProfileFields finds one.
     */
    var dateOfBirthMillis: Long = 0
    var genderDialogFragment: CustomDialogFragment? = null
    /**
     * Every read goes through safe calls, so a null account shows the unset fallbacks, and
     * completeProfile then finishes the screen.
     */
    var account: Account? = null

    /**
     * Registered during construction, as registerForActivityResult must be called before the
     * activity starts; results go to an ActivityResultHandler built with this activity and 5.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before setSupportActionBar, which takes the toolbar from this
        // binding.
        setContentView(binding.root)
        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        val unit = TimeUnit.MILLISECONDS

        // Each row ignores repeated taps within two seconds
        val emailRow = binding.emailRow
        // Null when the row's context is not a LifecycleOwner; each row's subscription is handed
        // to LifecycleDisposables with its owner.
        val emailRowOwner = emailRow.context as? LifecycleOwner
        // The email, date-of-birth and SMS rows use ProfileRowClickConsumer with 0, 1 and 2, and
        // the gender, Facebook and Google rows use ProfileRowClickHandler with the same numbers,
        // so the class and the number together tell the six subscribers apart.
        val emailRowDisposable = emailRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickConsumer(emailRow, this, 0))
        LifecycleDisposables.disposeWith(emailRowDisposable, emailRowOwner)

        val genderRow = binding.genderRow
        val genderRowOwner = genderRow.context as? LifecycleOwner
        val genderRowDisposable = genderRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickHandler(genderRow, this, 0))
        LifecycleDisposables.disposeWith(genderRowDisposable, genderRowOwner)

        val dateOfBirthRow = binding.dateOfBirthRow
        val dateOfBirthRowOwner = dateOfBirthRow.context as? LifecycleOwner
        val dateOfBirthRowDisposable = dateOfBirthRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickConsumer(dateOfBirthRow, this, 1))
        LifecycleDisposables.disposeWith(dateOfBirthRowDisposable, dateOfBirthRowOwner)

        val facebookRow = binding.facebookRow
        val facebookRowOwner = facebookRow.context as? LifecycleOwner
        val facebookRowDisposable = facebookRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickHandler(facebookRow, this, 1))
        LifecycleDisposables.disposeWith(facebookRowDisposable, facebookRowOwner)

        val smsRow = binding.smsRow
        val smsRowOwner = smsRow.context as? LifecycleOwner
        val smsRowDisposable = smsRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickConsumer(smsRow, this, 2))
        LifecycleDisposables.disposeWith(smsRowDisposable, smsRowOwner)

        val googleRow = binding.googleRow
        val googleRowOwner = googleRow.context as? LifecycleOwner
        val googleRowDisposable = googleRow.clicks().throttleFirst(2000L, unit)
            .subscribe(ProfileRowClickHandler(googleRow, this, 2))
        LifecycleDisposables.disposeWith(googleRowDisposable, googleRowOwner)

        // Keys must match the gender codes stored on the account, because refreshProfileFields
        // looks labels up by that code.
        genderLabels["f"] = this.getString(StringResources.Settings_Gender_Female)
        genderLabels["m"] = this.getString(StringResources.Settings_Gender_Male)
        genderLabels["other"] = this.getString(StringResources.Settings_Gender_Other)

        // Loading runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { LoadAccountCoroutine(this@ProfileCompletionActivity) }
    }

    /**
     * Refreshes the fields on any broadcast it receives; exceptions are logged instead of escaping
     * onReceive.
     */
    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                refreshProfileFields()
            } catch (e: Exception) {
                logger.logError()
            }
        }
    }

    /**
     * Unregistering here pairs with registering in onResume, so the receiver only runs while the
     * screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        MessageBroadcasts.unregisterReceiver(this, messageReceiver)
    }

    override fun onResume() {
        super.onResume()
        MessageBroadcasts.registerMessagesReceiver(this, messageReceiver)
        // Refreshing on every resume picks up account changes made while paused, which the
        // receiver would have missed.
        refreshProfileFields()
    }

    /**
     * Reuses a fragment already registered under the genderFragment tag, such as one restored
     * after recreation, or creates one. It then gives the fragment an adapter over the gender
     * labels and a DialogClickListener built with this activity and 27.
     */
    fun showGenderDialog() {
        genderDialogFragment = supportFragmentManager.findFragmentByTag("genderFragment") as CustomDialogFragment?
        if (genderDialogFragment == null) {
            genderDialogFragment = CustomDialogFragment()
        }
        val array = ArrayList(genderLabels.values)
        val adapter = SuggestionAdapter(this, android.R.layout.simple_list_item_1, array, 5)
        val fragment = genderDialogFragment
        if (fragment != null) {
            fragment.adapter = adapter
            fragment.listListener = DialogClickListener(this, 27)
        }
    }

    /**
     * Fills every field from account in one pass; an exception is logged, and the fields not yet
     * reached keep their previous content. Missing gender and birth date show Select, a missing
     * email shows a hint, and unlinked services show connect prompts.
     */
    fun refreshProfileFields() {
        try {
            binding.genderText.text = if (account?.gender.isNullOrEmpty()) {
                this.getString(StringResources.Settings_Select)
            } else {
                genderLabels[account?.gender]
            }
            if (account?.dateOfBirth != null) {
                // orZero guards the nullable millis; dateOfBirthMillis is only updated here, so it
                // keeps its old value when the account has no birth date.
                binding.dateOfBirthText.text = DateFormats.formatShortDate(LongExt.orZero(account?.dateOfBirth?.millis))
                dateOfBirthMillis = LongExt.orZero(account?.dateOfBirth?.millis)
            } else {
                binding.dateOfBirthText.text = getString(StringResources.Settings_Select)
            }
            if (account?.email.isNullOrEmpty()) {
                binding.emailText.setHint(StringResources.add_your_email_address_here)
            } else {
                binding.emailText.text = account?.email
            }

            // Pending verification overrides the email just set: showPendingEmail replaces the
            // text with pendingEmail and colours the label red.
            if (BooleanExt.isTrue(account?.pendingEmailVerification)) {
                showPendingEmail()
            } else {
                showEmail()
            }

            var hasFacebook = BooleanExt.isTrue(account?.hasFacebook())
            if (hasFacebook) {
                binding.facebookText.setText(StringResources.connected_with_facebook)
                binding.facebookIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.facebookIcon.context,
                        DrawableResources.ic_dark_green_mark
                    )
                )
            } else {
                binding.facebookText.setText(StringResources.connect_with_facebook)
            }

            var hasSMS = BooleanExt.isTrue(account?.isVerifiedBySMS)
            if (hasSMS) {
                binding.smsText.setText(StringResources.verified_with_sms)
                binding.smsIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.smsIcon.context,
                        DrawableResources.ic_dark_green_mark
                    )
                )
            } else {
                binding.smsText.setText(StringResources.verify_with_sms)
            }

            updateGoogleConnection(account)
        } catch (e: Exception) {
            logger.logError()
        }
    }

    /**
     * Swaps in pendingEmail and a red pending label; showEmail sets the text, label and colour
     * back, so the two must change together.
     */
    fun showPendingEmail() {
        try {
            binding.emailLabel.setTextColor(Color.RED)
            binding.emailText.text = account?.pendingEmail
            binding.emailLabel.setText(StringResources.Pending_email_address)
        } catch (e: Exception) {
            logger.logError()
        }
    }

    fun showEmail() {
        try {
            binding.emailText.text = account?.email
            binding.emailLabel.setText(StringResources.Your_email)
            binding.emailLabel.setTextColor(
                ContextCompat.getColor(binding.emailLabel.context,
                    ColorResources.shp_main_color_black_80)
            )
        } catch (e: Exception) {
            logger.logError()
        }
    }

    /**
     * Hides the Google row unless Google Play services report SUCCESS; otherwise it shows
     * connected or connect text, as the Facebook and SMS rows do.
     */
    fun updateGoogleConnection(account: Account?) {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (status == ConnectionResult.SUCCESS) {
            binding.googleRow.visibility = View.VISIBLE
            var hasGoogle = BooleanExt.isTrue(account?.hasGoogle())
            if (hasGoogle) {
                binding.googleText.setText(StringResources.connected_with_google)
                binding.googleIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.googleIcon.context,
                        DrawableResources.ic_dark_green_mark
                    )
                )
            } else {
                binding.googleText.setText(StringResources.connect_with_google)
            }
        } else {
            binding.googleRow.visibility = View.GONE
        }
    }

    // Saves the gender picked in the gender dialog.
    suspend fun updateAccountDetails(gender: String) = UpdateAccountDetailsCoroutine(this, gender)

    /**
     * When the account has a user, that user is loaded in a coroutine; with no account or no user,
     * the screen closes and shows a fixed toast.
     */
    fun completeProfile() {
        val user = account?.user
        if (user != null) {
            lifecycleScope.launch { LoadUserCoroutine(this@ProfileCompletionActivity, user) }
        } else {
            finish()
            MessageBroadcasts.showMessageToast(this, "Something went wrong please try again")
        }
    }

    /**
     * Builds the picked date as midnight GMT, shows it as dd.MM.yyyy and saves it as an ISO 8601
     * string. For 15 March 1990 the picker passes month 2, because months count from zero in both
     * DatePicker and Calendar. The text becomes 15.03.1990, and the saved string starts
     * 1990-03-15T00:00:00.000, followed by the zone offset.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance starts at the current time, so the clock fields are zeroed below.
        // The calendar and both formatters use GMT, so the formatted day matches the picked day
        // whatever the device zone.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        calendar[year, month] = dayOfMonth
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val dateOfBirthText = binding.dateOfBirthText
        val shortDate = calendar.time
        // A formatting failure is logged and leaves the field blank, but the save below still
        // runs.
        val shortDateString = try {
            val shortDateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)
            shortDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            shortDateFormat.format(shortDate)
        } catch (e: Exception) {
            logger.logError()
            ""
        }
        dateOfBirthText.text = shortDateString
        val date = calendar.time
        // Locale.US keeps the digits ASCII whatever the device language.
        val simpleDateFormatISO8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        simpleDateFormatISO8601.timeZone = TimeZone.getTimeZone("GMT")
        val dateString = simpleDateFormatISO8601.format(date)
        if (dateString == null) {
            return
        }
        // Like the account load, the save is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { SaveAccountDetailsCoroutine(this@ProfileCompletionActivity, dateString) }
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen each time it becomes visible, so returning to it counts again.
        ScreenTracker.trackScreen(this, ConsentRoute("profile_complete"))
    }

    /**
     * Routes the toolbar's up arrow through the back dispatcher, so registered back callbacks run
     * just as they do for the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val INITIAL_VALUE = 0
    }
}
