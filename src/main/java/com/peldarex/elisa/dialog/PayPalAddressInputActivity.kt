/*
 * Screen that collects a billing address in an AddressInputFragment and, behind a switch, a second
 * return address, each backed by its own AddressInputFragmentViewModel held by
 * PayPalAddressInputActivityViewModel. onCreate binds the views by hand, wires the toolbar,
 * attaches observers to the PayPal view model, and then initializes the first form from the
 * intent's address and required-field lists. Setting fillData afterwards triggers the observer
 * registered for it. The continue button, return-address switch and privacy link hand their events
 * to callback objects bound to this activity.
 */
package com.peldarex.elisa.dialog

import addressform.AddressBuilder
import addressform.ColoredClickableSpan
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.address.AddressInputFragment
import com.peldarex.elisa.address.AddressInputFragmentViewModel
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import consumers.BoundConsumer
import databinding.ChooseLocationBinding
import dialogui.AddressStateCallback
import dialogui.SwitchCheckedCallback
import com.peldarex.android.core.common.entity.AddressUsage
import app.compat.ViewUtils2.setUpWindow as applyWindowInsets
import extensions.toAddressBuilder
import app.watchlist3.FunctionObserver
import db.LifecycleDisposables
import views.ToolbarBinding
import widgets.CheckedChangeAdapter
import widgets.ToolbarScrollHelper
import java.util.Locale
import java.util.concurrent.TimeUnit

class PayPalAddressInputActivity : Hilt_PayPalAddressInputActivity() {

    val payPalViewModel: PayPalAddressInputActivityViewModel by viewModels()

    /**
     * addressViewModel uses the default key and secondAddressViewModel its own key, so the
     * activity holds two separate instances of the same view model class; the second is created
     * only on first use.
     */
    private val addressViewModel by viewModels<AddressInputFragmentViewModel>()
    private val secondAddressViewModel by lazy {
        ViewModelProvider(this)["secondAddressViewModel", AddressInputFragmentViewModel::class.java]
    }

    private lateinit var binding: ChooseLocationBinding

    /**
     * Does nothing unless a fragment tagged "second_address" is already registered with the
     * fragment manager.
     */
    fun setupSecondAddress() {
        val fragmentManager = supportFragmentManager
        val addressFragmentTag = "second_address"
        if (fragmentManager.findFragmentByTag(addressFragmentTag) != null) {
            payPalViewModel.apply {
                secondViewModel = secondAddressViewModel
                val address = Address(
                        countryCode = "GB",
                        countryVerbose = Locale.UK.displayCountry,
                        addressUsage = AddressUsage.UNDEFINED
                )
                // requiredReturnAddressFields and returnAddressKey are read from the view model at
                // call time; a null field list becomes empty.
                val requiredFields = requiredReturnAddressFields ?: emptyList()
                val builder = toAddressBuilder(address)
                // The second form starts as a UK address with undefined usage and is marked as not
                // a billing address.
                builder.settings.isBillingAddress = false
                builder.setRequiredFields(requiredFields)
                secondViewModel?.initialize(builder, returnAddressKey)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_paypal_address_input, null, false)
        // Each child view is looked up in turn so that a missing one can be reported by its id
        var missingViewId = R.id.addressInputImage
        // Any failed lookup leaves the labelled block with null, which the elvis operator turns
        // into the exception.
        binding = run bind@{
            val addressInputImage = ViewBindings.findChildViewById<ImageView>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.continueButton
            val continueButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.privacyPolicyView
            val privacyPolicyView = ViewBindings.findChildViewById<TextView>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.returnAddressSwitchView
            val returnAddressSwitchView =
                    ViewBindings.findChildViewById<SwitchCompat>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.secondAddressView
            val secondAddressView = ViewBindings.findChildViewById<FrameLayout>(view, missingViewId) ?: return@bind null
            missingViewId = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bind null
            val toolbar = toolbarView as Toolbar
            ChooseLocationBinding(
                    view as ConstraintLayout,
                    addressInputImage,
                    continueButton,
                    privacyPolicyView,
                    returnAddressSwitchView,
                    scrollView,
                    secondAddressView,
                    ToolbarBinding(toolbar, toolbar, 13)
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
        setContentView(binding.root)
        applyWindowInsets(this)
        val toolbar = binding.toolbar.toolbar
        // setDisplayHomeAsUpEnabled is called on the old action bar, if one exists, and again on
        // the toolbar's action bar after setSupportActionBar.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbar.apply {
            title = resources.getString(R.string.your_address)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The helper gets both the toolbar and the action bar before it is attached to the scroll
        // view.
        val scrollHelper = ToolbarScrollHelper()
        scrollHelper.toolbar = toolbar
        scrollHelper.actionBar = supportActionBar
        scrollHelper.attachTo(binding.scrollView, true)

        payPalViewModel.apply {
            // The activity is the lifecycle owner, so both observers are removed when it is
            // destroyed.
            showReturnToAddressSwitch.observe(
                    this@PayPalAddressInputActivity,
                    FunctionObserver(AddressStateCallback(this@PayPalAddressInputActivity, 0), 19)
            )

            fillData.observe(
                    this@PayPalAddressInputActivity,
                    FunctionObserver(AddressStateCallback(this@PayPalAddressInputActivity, 1), 19)
            )
        }

        // The unchecked cast throws if the layout has no fragment with this id.
        val addressFragment = supportFragmentManager.findFragmentById(R.id.firstAddressView) as AddressInputFragment
        addressFragment.isPayPalMode = true
        payPalViewModel.firstViewModel = addressViewModel
        setupSecondAddress()

        val extras = intent.extras
        // BundleCompat reads the parcelable on every API level; without extras the address is
        // null.
        val address: Address? = if (extras != null) {
            BundleCompat.getParcelable(extras, "EXTRA_ADDRESS", Address::class.java)
        } else {
            null
        }
        val itemId = intent.extras?.getString("EXTRA_ITEM_ID")
        val agId = intent.extras?.getString("EXTRA_AG_ID")

        // Missing lists become empty mutable lists.
        val billingMandatoryFields = (intent.extras?.getStringArrayList("EXTRA_REQUIRED_BILLING_ADDRESS_FIELDS")
                ?: emptyList<String>()).toMutableList()
        val returnAddressMandatoryFields = (intent.extras?.getStringArrayList("EXTRA_REQUIRED_RETURN_ADDRESS_FIELDS")
                ?: emptyList<String>()).toMutableList()

        payPalViewModel.apply {
            // A passed address seeds the billing form; without one the form starts from an empty
            // AddressBuilder.
            val builder = if (address != null) toAddressBuilder(address) else AddressBuilder()
            builder.settings.isBillingAddress = true
            builder.setRequiredFields(billingMandatoryFields)
            requiredReturnAddressFields = returnAddressMandatoryFields
            this.itemId = itemId
            this.agId = agId
            returnAddressKey = "shippingCountries"
            // firstViewModel was assigned just above, so the safe call reaches addressViewModel
            // here.
            firstViewModel?.initialize(builder, "billingCountries")
        }
        // Setting the value directly is possible because onCreate runs on the main thread.
        payPalViewModel.fillData.value = true

        val continueButton = binding.continueButton
        // The owner is null when the button's context is not a LifecycleOwner.
        val owner = continueButton.context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.d(continueButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(BoundConsumer(24, continueButton, this))
        LifecycleDisposables.bindToLifecycle(disposable, owner)

        // checkedChangeListener is a property initializer, so it is already set when onCreate runs
        // even though it is declared further down.
        binding.returnAddressSwitchView.setOnCheckedChangeListener(CheckedChangeAdapter(checkedChangeListener, 1))

        val color = ContextCompat.getColor(this, R.color.shp_main_color_peldarex_green)
        val privacyPolicyText = getString(R.string.address_screen_privacy_exclaimer)
        val spannable = SpannableString(privacyPolicyText)

        // The text after the line break becomes the clickable part
        val startOfSpan = spannable.indexOf("\n")
        spannable.setSpan(
                ColoredClickableSpan(this, color, 2),
                startOfSpan,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Get a reference to the TextView in the layout
        val textView: TextView = binding.privacyPolicyView
        // Lets the span react to clicks
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Sets the text of the TextView to be the Spannable
        textView.text = spannable
    }

    /**
     * The callback holds this activity from construction onward.
     */
    private val checkedChangeListener = SwitchCheckedCallback(this, 0)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The up button closes the screen with RESULT_CANCELED and reports the item as handled.
        android.R.id.home -> {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        }
        else ->
            super.onOptionsItemSelected(item)
    }
}
