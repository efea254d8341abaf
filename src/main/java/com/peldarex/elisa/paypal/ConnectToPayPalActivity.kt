/*
 * Starts or finishes a PayPal connect flow, depending on what the launching intent carries. An
 * intent with "extra-success" is treated as a result: handlePayPalResult either forwards to
 * PayPalAddressInputActivity with the requested address fields, or opens BillingAddressActivity
 * and returns RESULT_OK to the caller. Any other intent triggers one connect request, sent on the
 * IO scheduler and handled on the main thread by PayPalConnectHandler. The "paypal_started" flag,
 * kept across recreation through the saved state, stops a recreated screen from sending the
 * request again after it succeeded. Later result intents that arrive through onNewIntent are
 * routed the same way.
 */
package com.peldarex.elisa.paypal

import L3.AddressCountryPredicate
import N8.ConnectPayPalApiService
import N8.ConnectPayPalApiServiceImpl
import N8.PayPalConnectHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.dialog.PayPalAddressInputActivity
import dagger.hilt.android.AndroidEntryPoint
import db.disposeWith
import db.isTrue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import m5.ActivityResultHandler
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import z5.AddressUsage

/**
 * Class that handles the PayPal connect logic.
 * It handles the connection with our endpoint and also the result that comes back to this screen.
 */
@AndroidEntryPoint
class ConnectToPayPalActivity : Hilt_ConnectToPayPalActivity() {

    /**
     * Written to the saved state under "paypal_started"; after recreation, onCreate sends the
     * connect request again only while this is false.
     */
    var paypalStarted: Boolean = false

    /**
     * onCreate casts this to ConnectPayPalApiServiceImpl to reach its api, so the bound
     * implementation must be that class.
     */
    @Inject
    lateinit var connectPayPalApiService: ConnectPayPalApiService

    /**
     * Assigned in onCreate before anything reads it.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    val registerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 22))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(IapLayoutResIds.activity_connect_paypal)
        progressBar = findViewById(BillboardViewIds.progressBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Restored here so that the next onSaveInstanceState writes back the same value instead of
        // resetting it to false.
        paypalStarted = savedInstanceState?.getBoolean("paypal_started") ?: false

        // A result intent takes priority, so no connect request is sent when the screen is opened
        // with "extra-success", even on first creation.
        if (intent.extras?.containsKey("extra-success").isTrue()) {
            handlePayPalResult(intent)
        } else if (savedInstanceState == null || !savedInstanceState.getBoolean("paypal_started")) {
            progressBar.visibility = View.VISIBLE
            // Missing extras or keys become "", which the blank check below turns into null.
            val itemId = intent.extras?.getString("extra-item-id", "") ?: ""
            val chatId = intent.extras?.getString("extra-dialog-id", "") ?: ""
            // paypalStarted becomes true only on success, so after a failed request a recreated
            // activity sends it again. Success and error go to PayPalConnectHandler instances 0
            // and 1, and the subscription is tied to this activity through disposeWith.
            val service = connectPayPalApiService as ConnectPayPalApiServiceImpl
            // Blank ids are sent as null
            service.api.connectPayPal(
                if (itemId.isBlank()) null else itemId,
                if (chatId.isBlank()) null else chatId
            )
                .map(AddressCountryPredicate(service, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { paypalStarted = true }
                .subscribe(PayPalConnectHandler(this, 0), PayPalConnectHandler(this, 1))
                .disposeWith(this)
        }
    }

    /**
     * Chooses between two exits by the "extra-p2g" flag, and both end by finishing this screen.
     */
    fun handlePayPalResult(intent: Intent) {
        if (intent.extras?.getBoolean("extra-p2g", false).isTrue()) {
            val itemId = intent.extras?.getString("extra-item-id", "") ?: ""
            val chatId = intent.extras?.getString("extra-dialog-id", "") ?: ""
            val addressToChangeCsv =
                intent.extras?.getString("extra-billing-address-screen-fields", "") ?: ""
            val addressExceptCsv =
                intent.extras?.getString("extra-collection-address-screen-fields", "") ?: ""
            // Each CSV becomes a list of field names, for example "street,city" gives ["street",
            // "city"], while an empty string gives a one-element list holding "".
            val requiredAddressFields = addressToChangeCsv.split(",")
            val addressExceptFields = addressExceptCsv.split(",")
            // The starting address is preset to GB, with the country name shown in the device's
            // language.
            val offerLocationAddress = Address(
                countryCode = "GB",
                country = Locale.UK.displayCountry,
                usage = AddressUsage.UNDEFINED,
            )
            val nextIntent = Intent(this, PayPalAddressInputActivity::class.java).putExtras(
                bundleOf(
                    "EXTRA_ADDRESS" to offerLocationAddress,
                    "EXTRA_ITEM_ID" to itemId,
                    "EXTRA_AG_ID" to chatId,
                    "EXTRA_REQUIRED_BILLING_ADDRESS_FIELDS" to ArrayList(requiredAddressFields),
                    "EXTRA_REQUIRED_RETURN_ADDRESS_FIELDS" to ArrayList(addressExceptFields)
                )
            ).apply {
                // Forwarding the result lets PayPalAddressInputActivity reply straight to the
                // activity that started this one, since this screen finishes right away.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            startActivity(nextIntent)
            finish()
        } else {
            // Without "extra-p2g", the billing address screen opens and the caller is told that
            // PayPal is connected.
            startActivity(Intent(this, BillingAddressActivity::class.java))
            val resultIntent = Intent().apply {
                putExtra("extra_paypal_connected", true)
            }
            // The result is set before finish() so that the caller receives it.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Only intents carrying "extra-success" are acted on, and getIntent() still returns the
     * original launch intent because setIntent is not called.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        if (newIntent.extras?.containsKey("extra-success").isTrue()) {
            handlePayPalResult(newIntent)
        }
    }

    /**
     * Up finishes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Saving the flag lets onCreate tell a recreation after a successful request apart from a
     * fresh start.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("paypal_started", paypalStarted)
    }

    companion object {
        const val UNSET_FLAG = 0
    }
}
