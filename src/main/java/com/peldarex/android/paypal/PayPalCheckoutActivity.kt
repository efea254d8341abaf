/*
 * Creates a PayPal order for the item in the launching Intent and hands the response, with the
 * optional shipping address, to a success handler. onCreate sets up the toolbar and a throttled
 * pay button, then picks one of two service calls depending on whether an "extra_address"
 * Parcelable was supplied. Both calls run on the IO scheduler, are observed on the main thread and
 * are bound to this activity's lifecycle.
 */
package com.peldarex.android.paypal

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import app.account.AccountRepository
import app.action.ItemActionHandler
import app.binding2.PayPalCheckoutBinding
import app.callbacks.CallbackDispatcher2
import app.callbacks2.CallbackDispatcher
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.helpers.createUnsafeLazy
import app.iap.handlers.CallbackAdapter
import app.resources10.StringResources
import app.resources5.ActionDispatcher
import app.rx.bindToLifecycle
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.item.Item
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class PayPalCheckoutActivity: Hilt_PayPalCheckoutActivity() {

    @Inject lateinit var createPayPalOrderService: ShippingAddressService
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var payPalHelper: AccountRepository

    val binding: PayPalCheckoutBinding by createUnsafeLazy { PayPalCheckoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        setSupportActionBar(binding.toolbar)
        // Clearing the action bar title leaves titleView as the only visible title.
        supportActionBar?.setTitle(null)
        binding.titleView.setText(StringResources.PayPal_checkout)
        val payButton = binding.payButton
        val owner = payButton.context as? LifecycleOwner
        // Only the first tap in each 2-second window passes. For example, taps at 0 ms and 1500 ms
        // dispatch once, and a tap at 2100 ms dispatches again. owner is null when the button's
        // context is not a LifecycleOwner.
        payButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActionDispatcher(5, payButton, this))
            .bindToLifecycle(owner)
        binding.progressBar.setVisibility(View.VISIBLE)

        val item = IntentCompat.getParcelableExtra(intent, "extra_item", Item::class.java)
        val address = IntentCompat.getParcelableExtra(intent, "extra_address", Address::class.java)
        // A missing item and a null id both give an empty string here rather than null.
        val itemId = item?.id.orEmpty()
        // With an address, its name, street, city, postcode, country code and country are sent
        // along with the item id; without one, only the item id is sent.
        val order = if (address != null) {
            createPayPalOrderService.peldarexService.createPayPalOrderWithAddress(
                itemId,
                address.name,
                address.street,
                address.city,
                address.postcode,
                address.countryCode,
                address.country
            ).map(CallbackDispatcher2(createPayPalOrderService, 27))
        } else {
            createPayPalOrderService.peldarexService.createPayPalOrder(itemId)
                .map(CallbackDispatcher2(createPayPalOrderService, 27))
        }
        // CallbackAdapter receives the success value and the address, which is null on the
        // address-free branch; ItemActionHandler receives any error.
        order.subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackAdapter(13, this, address),
                ItemActionHandler(this, 17)
            ).bindToLifecycle(this)
    }

    companion object {
        // Read by DialogDismissListener when this screen's dialog is dismissed.
        const val requestCode = 0
    }
}
