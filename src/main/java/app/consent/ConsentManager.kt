package app.consent

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.adapter.CallbackAdapter
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.peldarex.android.ui.tab.MainActivity
import java.lang.ref.WeakReference

class ConsentManager(
    val context: Context,
    val requestParameters: ConsentRequestParameters
) {

    lateinit var consentInformation: ConsentInformation
    lateinit var weakActivity: WeakReference<Activity>
    var form: ConsentForm? = null

    /**
     * The main screen loads the form with its own listeners (MainActivityListeners: OBTAINED sends
     * the session ping, REQUIRED shows the form); any other screen (the privacy settings rows) loads
     * the form, which showForm shows on request.
     */
    private val updateListener = ConsentInformation.OnConsentInfoUpdateSuccessListener {
        if (weakActivity.get() is MainActivity) mainScreenListener.onConsentInfoUpdateSuccess() else loadForm()
    }
    private val mainScreenListener = CallbackAdapter(this, 0)

    /**
     * A failed update ends the flow, and no form is loaded.
     */
    private val failureListener =
        ConsentInformation.OnConsentInfoUpdateFailureListener { }

    /**
     * This sets both lateinit fields. The listeners that load and show the form rely on them.
     */
    fun requestConsentUpdate(activity: AppCompatActivity) {
        weakActivity = WeakReference(activity)

        consentInformation = UserMessagingPlatform.getConsentInformation(context)

        consentInformation.requestConsentInfoUpdate(
            activity,
            requestParameters,
            updateListener,
            failureListener
        )
    }

    fun loadForm() {
        // Only a weak reference is held. If the activity is gone, nothing loads.
        weakActivity.get()?.apply {
            UserMessagingPlatform.loadConsentForm(
                this,
                { consentForm ->
                    this@ConsentManager.form = consentForm
                    // The form is shown only while consent is still required.
                    when (consentInformation.consentStatus) {
                        ConsentInformation.ConsentStatus.REQUIRED -> showForm()
                        else -> { /* no-op */
                        }
                    }
                },
                { }
            )
        }
    }

    internal fun showForm() {
        weakActivity.get()?.apply {
            // After dismissal a fresh form loads, and it shows again only if consent is still
            // required.
            form?.show(this) { loadForm() }
        }
    }

    /**
     * Ends the flow without a form: the activity is no longer held.
     */
    fun finishConsent() {
        weakActivity.clear()
    }
}
