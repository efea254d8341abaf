/*
 * Starts a PayPal merchant connection and routes the user on once a result intent comes back. On a
 * fresh launch, or when no earlier request succeeded, `onCreate` sends `connectPayPalMerchant`
 * with the item and dialog ids and sets `paypalStarted` on success. That flag is saved so the
 * request is not sent again after the activity is recreated. An intent carrying `EXTRA_SUCCESS`,
 * whether it arrives in `onCreate` or `onNewIntent`, goes to `handleResultIntent`. That method
 * either forwards to address input or opens `BillingAddressActivity` and finishes.
 */
package com.peldarex.android.paypal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.dialog.PayPalAddressInputActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.activityresult.ActivityResultHandler
import app.action.ItemActionHandler
import app.dispatch.ShippingAddressService
import app.dispatch.ResponseMapper3
import app.resources5.ActionDispatcher
import app.resources10.Layout2
import app.resources10.ViewIds
import app.compat.isTrue
import app.rx.disposeWith
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConnectToPayPalActivity : Hilt_ConnectToPayPalActivity() {

    /**
     * Assigned in `onCreate` before any use.
     */
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var connectPayPalApiService: ShippingAddressService

    /**
     * Becomes true only after the connect request succeeds, and is restored from saved state so a
     * recreated activity does not repeat the request.
     */
    private var paypalStarted = false

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler<ActivityResult>(this, 17)::onActivityResult)

    companion object {
        // Only whether this key is present is checked, never its value.
        const val EXTRA_SUCCESS = "extra-success"
    }

    /**
     * When "extra-p2g" is true, this opens `PayPalAddressInputActivity` with the ids and
     * required-field lists and finishes. Otherwise it opens the billing address screen and returns
     * RESULT_OK with "extra_paypal_connected".
     */
    private fun handleResultIntent(intent: Intent) {
        if (intent.extras?.getBoolean("extra-p2g", false).isTrue()) {

            val itemId = intent.extras?.getString("extra-item-id", "") ?: ""

            val dialogId = intent.extras?.getString("extra-dialog-id", "") ?: ""

            // An absent value becomes "", and "".split(",") gives a list holding one empty string,
            // while "name,city" gives ["name", "city"].
            val billingAdressScreenFields = intent.extras?.getString("extra-billing-address-screen-fields", "")
                ?: ""

            val balanceStr = intent.extras?.getString("extra-collection-address-screen-fields",
                "") ?: ""

            val address = Address.emptyUKAddress(AddressUsage.UNDEFINED)


            val paypalIntent =
                Intent(this, PayPalAddressInputActivity::class.java)
                    .putExtras(bundleOf(
                        "EXTRA_ADDRESS" to address,
                        "EXTRA_ITEM_ID" to itemId,
                        "EXTRA_AG_ID" to dialogId,
                        "EXTRA_REQUIRED_BILLING_ADDRESS_FIELDS" to ArrayList(billingAdressScreenFields.split(",")),
                        "EXTRA_REQUIRED_RETURN_ADDRESS_FIELDS" to ArrayList(balanceStr.split(",")),
                    ))
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(paypalIntent)
            finish()
        } else {
            val intentResult = Intent()
            intentResult.putExtra("extra_paypal_connected", true)
            startActivity(Intent(this, BillingAddressActivity::class.java))
            // The result set before `finish` only reaches a caller that started this activity for
            // a result.
            setResult(Activity.RESULT_OK, intentResult)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.activity_connect_paypal)
        progressBar = findViewById(ViewIds.progressBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        paypalStarted = savedInstanceState?.getBoolean("paypal_started") ?: false
        // A success intent takes precedence, so no new connect request is sent while a result is
        // being handled.
        if (intent.extras?.containsKey(EXTRA_SUCCESS).isTrue()) {
            handleResultIntent(
                intent
            )
        } else if (savedInstanceState == null || !savedInstanceState.getBoolean("paypal_started")) {
            progressBar.visibility = View.VISIBLE

            val itemId = this@ConnectToPayPalActivity.intent?.extras?.getString("extra-item-id", "")
                ?: ""
            val dialogId = this@ConnectToPayPalActivity.intent?.extras?.getString("extra-dialog-id", "")
                ?: ""

            // Blank ids are sent as null
            connectPayPalApiService.peldarexService.connectPayPalMerchant(itemId.ifBlank { null }, dialogId.ifBlank { null })
                .map(
                    ResponseMapper3(
                        connectPayPalApiService,
                        10
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { paypalStarted = true }
                .subscribe(
                    ItemActionHandler(
                        this,
                        15
                    ),
                    ActionDispatcher(this, 3)
                )
                .disposeWith(this)
        }
    }

    /**
     * When an existing instance receives a new intent, the intent passed in is handled directly,
     * since `getIntent()` still returns the original.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras?.containsKey(EXTRA_SUCCESS).isTrue()) {
            handleResultIntent(
                intent
            )
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in `onCreate` under the same key.
        outState.putBoolean("paypal_started", paypalStarted)
    }
}
