/*
 * Creates a PayPal order for the item passed in the intent. onCreate finds the title, progress
 * bar, toolbar and close views, and throws a NullPointerException naming the first one that is
 * missing. It then sets up the toolbar and the throttled close button and shows the progress bar.
 * It sends createPayPalOrderWithAddress when an address extra is present and createPayPalOrder
 * otherwise, each mapped through CreateOrderMapper. The order is handled on the main thread by
 * CheckoutHandler, which also gets the address, and errors go to AddressCountryPredicate. Both
 * subscriptions are tied to a lifecycle through disposeWith.
 */
package com.peldarex.elisa.paypal

import D0.RegistrationNameBinding
import D8.CreateOrderMapper
import D8.CreatePayPalOrderServiceImpl
import L3.AddressCountryPredicate
import app.compat.SchedulerProvider
import N8.CheckoutHandler
import app.compat.setUpWindow
import P8.CreatePayPalOrderService
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.core.entity.item.Item
import dagger.hilt.android.AndroidEntryPoint
import db.disposeWith
import g8.ToolbarCloseHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.account.AccountRepository
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds

/**
 * This screen creates a PayPal order for the given item and, if passed, the given address.
 */
@AndroidEntryPoint
class PayPalCheckoutActivity : Hilt_PayPalCheckoutActivity() {

    /**
     * onCreate casts this to CreatePayPalOrderServiceImpl to reach its api, so the bound
     * implementation must be that class.
     */
    @Inject lateinit var createPayPalOrderService: CreatePayPalOrderService

    @Inject lateinit var schedulerProvider: SchedulerProvider

    @Inject lateinit var accountRepository: AccountRepository

    /**
     * Assigned only after all four required views are found.
     */
    lateinit var binding: RegistrationNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_pay_pal_checkout, null, false)
        // Views are checked in the order title, progress bar, toolbar and close, and missingId
        // names the first one absent when the throw is reached.
        var missingId = BillboardViewIds.activityTitle
        val activityTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (activityTitle != null) {
            missingId = BillboardViewIds.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progressBar != null) {
                missingId = BillboardViewIds.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
                if (toolbar != null) {
                    missingId = BillboardViewIds.toolbarClose
                    val toolbarCloseView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (toolbarCloseView != null) {
                        binding = RegistrationNameBinding(
                            3, view as RelativeLayout, progressBar, toolbar, toolbarCloseView, activityTitle
                        )
                        setContentView(binding.rootView())
                        setUpWindow()
                        // The toolbar must become the action bar before the title is cleared on
                        // supportActionBar below.
                        setSupportActionBar(binding.toolbarView as Toolbar)

                        // Clearing the default title leaves activityTitle as the only visible
                        // heading.
                        supportActionBar?.setTitle(null)

                        (binding.titleView as TextView).setText(IapStringResIds.PayPal_checkout)
                        val toolbarClose = binding.closeView as TextView
                        val unit = TimeUnit.MILLISECONDS
                        val context = toolbarClose.context
                        // The context of the close view is used as the lifecycle owner, and this
                        // is null when that context is not a LifecycleOwner.
                        val owner = context as? LifecycleOwner
                        // Close clicks are throttled to one per two seconds
                        org.bouncycastle.asn1.cryptopro.a.c(toolbarClose, 2000L, unit)
                            .subscribe(ToolbarCloseHandler(3, toolbarClose, this))
                            .disposeWith(owner)

                        (binding.progressView as ProgressBar).visibility = View.VISIBLE

                        // Either extra may be absent, and the code handles each null below.
                        val item = IntentCompat.getParcelableExtra(intent, "extra_item", Item::class.java)
                        val address = IntentCompat.getParcelableExtra(intent, "extra_address", Address::class.java)
                        val service = createPayPalOrderService as CreatePayPalOrderServiceImpl
                        // A missing item is sent as an empty id "" rather than skipping the
                        // request.
                        val itemId = item?.id ?: ""
                        // The address fields are only sent when an address was passed in
                        val order = if (address != null) {
                            service.api.createPayPalOrderWithAddress(
                                itemId,
                                address.street,
                                address.houseNumber,
                                address.postalCode,
                                address.countryCode,
                                address.country,
                                address.city
                            ).map(CreateOrderMapper(service, 0))
                        } else {
                            // Without an address only the item id is sent, and the result goes
                            // through a different CreateOrderMapper variant.
                            service.api.createPayPalOrder(itemId).map(CreateOrderMapper(service, 1))
                        }
                        // The address, possibly null, is passed to CheckoutHandler so that the
                        // success handling knows which request was made.
                        order
                            .subscribeOn(schedulerProvider.ioScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CheckoutHandler(this, address), AddressCountryPredicate(this, 4))
                            .disposeWith(this)
                        // Returning here skips the missing-view error below.
                        return
                    }
                }
            }
        }
        // Builds the error text from the resource name of the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val UNSET_FLAG = 0
    }
}
