/*
 * Shows a country list whose source and toolbar title are picked by the "countryType" intent
 * extra, and passes the loaded items to a consumer on the main thread. onCreate inflates the
 * layout, binds the loading bar and recycler view by id, reads an optional preselected country
 * code, and links the toolbar to a scroll helper fed by the recycler view's scroll events. It then
 * builds one Rx chain that emits everything from the chosen list source and, once that completes,
 * everything from the preselected-country lookup. The subscription is handed to
 * LifecycleDisposables with this activity, and the Up button goes through the back-press
 * dispatcher.
 */
package com.peldarex.elisa.paypal.country

import actions.BackAction
import address.AddressCountryPredicate
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.CheckoutBinding
import com.airbnb.lottie.m
import countries.CountryRepository
import countrypicker.CountryListConsumer
import countrypicker.CountrySelectionHost
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableConcatMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromArray
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable
import io.reactivex.rxjava3.internal.util.ErrorMode
import javax.inject.Inject
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import app.resources10.DrawableResources as IconResIds
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import toolbarscroll.ToolbarScrollHelper
import toolbarscroll.ToolbarScrollListener
import app.compat.ViewUtils2 as ActivityDecorations

/**
 * The injected fields below are filled in by the generated Hilt base class inside super.onCreate,
 * so nothing may read them before that call.
 */
@AndroidEntryPoint
class CountrySelectionActivity : Hilt_CountrySelectionActivity(), CountrySelectionHost {
    @Inject
    lateinit var countryRepository: CountryRepository
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var binding: CheckoutBinding
    private lateinit var toolbar: Toolbar
    /**
     * Stays null when the extra is absent; the value is passed unchanged to getPreselectedCountry
     * when the chain is built.
     */
    private var preselectedCountryCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_paypal_country_selection, null, false)
        // missingId holds the id of the view looked up last, for the error message
        var missingId = BillboardViewIds.loadingBar
        // The block returns null at the first failed lookup, which falls through to the throw;
        // each id is stored in missingId before its lookup so the message names the view that
        // failed.
        binding = run {
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            CheckoutBinding(1, view as LinearLayout, loadingBar, recyclerView)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Must run before the toolbar lookup below, because the toolbar is found on the activity's
        // content rather than through the binding.
        setContentView(binding.rootView())
        ActivityDecorations.setUpWindow(this)

        val intent = intent
        if (intent.hasExtra("preselectedCountryCode")) {
            // Must be read before the Rx chain is built, since getPreselectedCountry is called
            // with this value while that chain is assembled.
            preselectedCountryCode = intent.getStringExtra("preselectedCountryCode")
        }

        toolbar = findViewById(BillboardViewIds.toolbar)
        toolbar.setNavigationIcon(IconResIds.ic_navigation_back)
        // The support action bar only exists after this call, so the value read next and handed to
        // the scroll helper depends on this order.
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        val toolbarScrollHelper = ToolbarScrollHelper()
        toolbarScrollHelper.toolbar = toolbar
        toolbarScrollHelper.actionBar = supportActionBar
        toolbarScrollHelper.setBackAction(BackAction(this, 18))
        val countriesRecyclerView = binding.recyclerView as RecyclerView
        toolbarScrollHelper.setShadowVisible(false)
        countriesRecyclerView.addOnScrollListener(
            ToolbarScrollListener(toolbarScrollHelper)
        )
        // Chooses the list source; a missing or unknown value yields an empty source and leaves
        // the toolbar title unchanged.
        val result = this.intent.getStringExtra("countryType")

        // Each branch sets the toolbar title as a side effect and yields the list source; for
        // example "billingCountries" gives getBillingCountries() and the billing title, while
        // "allCountries" and "shippingCountries" build the same source and differ only in the
        // title.
        val toolbar2: Observable<*> =
            when (result) {
                "allCountries" -> {
                    val populate = ObservableFromCallable(m(countryRepository, 4))
                    val toolbar = toolbar
                    toolbar.title = getString(
                        IapStringResIds.country_selection_activity_title
                    )
                    populate
                }
                "billingCountries" -> {
                    val toolbar2 = countryRepository.getBillingCountries()
                    val toolbar = toolbar
                    toolbar.title = getString(
                        IapStringResIds.billing_country_selection_activity_title
                    )
                    toolbar2
                }
                "shippingCountries" -> {
                    val populate2 = ObservableFromCallable(m(countryRepository, 4))
                    val toolbar = toolbar
                    toolbar.title = getString(
                        IapStringResIds.shipping_country_selection_activity_title
                    )
                    // In the chain below, the preselected-country source is subscribed only after
                    // this source completes, so a list source that never completes would hold back
                    // the preselected result.
                    populate2
                }
                else -> Observable.empty<Any>()
            }

        (binding.loadingBar as ProgressBar).visibility = View.VISIBLE

        // Concatenates the country list with the lookup of the preselected country
        val disposable: Disposable = ObservableConcatMap<ObservableSource<*>, Any?>(
            ObservableFromArray(
                arrayOf<ObservableSource<*>>(
                    toolbar2,
                    countryRepository.getPreselectedCountry(preselectedCountryCode)
                )
            ), Functions.identity(), Flowable.bufferSize(), ErrorMode.BOUNDARY
        ).g(
            (schedulerProvider as IoSchedulerProvider).background()
        ).d(
            AndroidSchedulers.mainThread()
        ).subscribe(CountryListConsumer(this), AddressCountryPredicate(this, 5))

        // Registers the subscription together with this activity as owner, so its disposal is
        // governed by LifecycleDisposables rather than by this method.
        LifecycleDisposables.bindToLifecycle(
            disposable,
            this
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Routes Up through the dispatcher so any registered back callbacks run, instead of
            // finishing the activity directly.
            onBackPressedDispatcher.onBackPressed()
            java.lang.Boolean.TRUE

        }
        else -> super.onOptionsItemSelected(item)
    }

}
