/*
 * Collects a shipping address through name, address, city and postcode fields, a country picker,
 * and skip and continue buttons. onCreate builds the binding from 17 required child views and
 * restores a saved country pair. When there is no saved state, it requests the account from
 * AccountRepository. It then wires focus listeners to the four text fields and throttled click
 * streams to the buttons and the country container. applyActiveStyle and applyErrorStyle restyle a
 * field's container and tint its input, while the isXFilled checks report whether a field has any
 * text. The country code and name persist across recreation only as a pair.
 */
package com.peldarex.elisa.paypal

import L2.MakeOfferBinding
import app.compat.SchedulerProvider
import N8.AccountConsumer
import N8.AddressErrorHandler
import N8.AddressFocusListener
import N8.ContinueClickConsumer
import N8.SkipClickConsumer
import Oa.setupToolbar
import V5.PingSettings
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.elisa.core.entity.Address
import dagger.hilt.android.AndroidEntryPoint
import db.disposeWith
import g8.CountryClickConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.discover2.ResultCallback
import app.account.AccountRepository
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as DrawableIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources9.ColorResources as ProfileColorIds
import u5.CountryRepository

/**
 * Activity that holds the logic for the address collection screen.
 */
@AndroidEntryPoint
class ShippingAddressActivity : Hilt_ShippingAddressActivity() {

    /**
     * Built in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MakeOfferBinding
    var hasSavedState = false

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var addressRepository: CountryRepository

    @Inject
    lateinit var countryRepository: PingSettings

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    var address: Address? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 24)
    )

    /**
     * The selected country's code and name, which are saved and restored only together.
     */
    var countryCode: String? = null
    var countryName: String? = null


    /**
     * Writes both keys or neither. A bundle holding country_code therefore also holds
     * country_name, which onCreate relies on because it checks only the code.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (countryName != null && countryCode != null) {
            outState.putString("country_name", countryName)
            outState.putString("country_code", countryCode)
        }
    }

    /**
     * Android calls this overload only for activities that persist across reboots. It stores the
     * pair in outState too and adds nothing to outPersistentState.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (countryName != null && countryCode != null) {
            outState.putString("country_name", countryName)
            outState.putString("country_code", countryCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_shipping_address, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = BillboardViewIds.addressEditText
        // id is set before each of the 17 lookups. The thrown message therefore names the first
        // view, in this order, that the layout lacks.
        binding = run {
            val addressEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run null
            id = BillboardViewIds.addressInputLayout
            val addressInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run null
            id = BillboardViewIds.buttonContainer
            val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = BillboardViewIds.cityEditText
            val cityEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run null
            id = BillboardViewIds.cityInputLayout
            val cityInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run null
            id = BillboardViewIds.continueButton
            val continueButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = BillboardViewIds.countryContainer
            val countryContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run null
            id = BillboardViewIds.line
            val line = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = BillboardViewIds.loadingBar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = BillboardViewIds.nameEditText
            val nameEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run null
            id = BillboardViewIds.nameInputLayout
            val nameInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run null
            id = BillboardViewIds.payPalPeldarexIcon
            val payPalPeldarexIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = BillboardViewIds.postcodeEditText
            val postcodeEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run null
            id = BillboardViewIds.postcodeInputLayout
            val postcodeInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run null
            id = BillboardViewIds.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run null
            id = BillboardViewIds.selectedCountryTextView
            val selectedCountryTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = BillboardViewIds.skipButton
            val skipButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            MakeOfferBinding(
                view as RelativeLayout, addressEditText, addressInputLayout, buttonContainer,
                cityEditText, cityInputLayout, continueButton, countryContainer, line,
                loadingBar, nameEditText, nameInputLayout, payPalPeldarexIcon, postcodeEditText,
                postcodeInputLayout, scrollView, selectedCountryTextView, skipButton
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // view is the binding's root, so this is the same as setting binding.root.
        setContentView(view)
        setupToolbar()
        // Restores the pair and shows the name. Without the key, both fields keep their null
        // defaults and the text view is left as inflated.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_code")) {
            countryName = savedInstanceState.getString("country_name")
            countryCode = savedInstanceState.getString("country_code")
            binding.selectedCountryTextView.text = countryName
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (binding.payPalPeldarexIcon as ImageView).setImageResource(DrawableIds.paypal_peldarex_header_image)

        // We only get the account if we don't have saved state
        if (savedInstanceState == null) {
            // Read on the IO scheduler and delivered on the main scheduler, so AccountConsumer can
            // write to views; errors go to AddressErrorHandler.consumer.
            accountRepository.account.subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(AccountConsumer(this, 0), AddressErrorHandler.consumer)
                .disposeWith(this)
        }

        (binding.nameEditText as TextInputEditText).onFocusChangeListener = AddressFocusListener(this, 0)

        (binding.cityEditText as TextInputEditText).onFocusChangeListener = AddressFocusListener(this, 1)

        (binding.postcodeEditText as TextInputEditText).onFocusChangeListener = AddressFocusListener(this, 2)

        (binding.addressEditText as TextInputEditText).onFocusChangeListener = AddressFocusListener(this, 3)

        (binding.skipButton as Button).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                SkipClickConsumer(this)
            ).disposeWith(this)

        (binding.continueButton as Button).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                ContinueClickConsumer(this)
            ).disposeWith(this)

        val countryContainer = binding.countryContainer as RelativeLayout
        // The cast gives null when the container's context is not a LifecycleOwner, for example a
        // ContextThemeWrapper from a themed layout.
        val countryContainerOwner = countryContainer.context as? LifecycleOwner
        // With no scheduler given, the 2000 ms window is timed on RxJava's computation scheduler.
        // Clicks are still emitted, and CountryClickConsumer still runs, on the main thread.
        countryContainer.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(
            CountryClickConsumer(5, countryContainer, this)
        ).disposeWith(countryContainerOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Reads the four paddings before swapping the background, because setBackgroundResource can
     * replace the view's padding with that of the new drawable; setPadding then puts the old
     * values back.
     */
    fun applyActiveStyle(view: ViewGroup, edit: TextInputEditText?) {
        val paddingTop = view.paddingTop
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom
        view.setBackgroundResource(DrawableIds.edittext_background_sell_edit)
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // SRC_ATOP tints the field's background drawable in peldarex_green; a field that is null or
        // has no background is left unchanged.
        edit?.background?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, ProfileColorIds.peldarex_green),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    /**
     * True when the name field holds at least one character. TextUtils.isEmpty treats null and
     * empty text alike, and whitespace counts, so a single space is filled.
     */
    fun isNameFilled() = TextUtils.isEmpty((binding.nameEditText as TextInputEditText).text).not()
            || (binding.nameEditText as TextInputEditText).length() >= 1

    /**
     * The same test as isNameFilled, applied to the postcode field.
     */
    fun isPostcodeFilled() = TextUtils.isEmpty((binding.postcodeEditText as TextInputEditText).text).not()
            || (binding.postcodeEditText as TextInputEditText).length() >= 1

    /**
     * The same test as isNameFilled, applied to the address field.
     */
    fun isAddressFilled() = TextUtils.isEmpty((binding.addressEditText as TextInputEditText).text).not()
            || (binding.addressEditText as TextInputEditText).length() >= 1

    /**
     * The same test as isNameFilled, applied to the city field.
     */
    fun isCityFilled() = TextUtils.isEmpty((binding.cityEditText as TextInputEditText).text).not()
            || (binding.cityEditText as TextInputEditText).length() >= 1

    companion object {
        /**
         * Lives in the companion, so it can be called without an instance. It keeps the
         * container's padding across the switch to the red background, as applyActiveStyle does,
         * and tints the field's own background white with SRC_ATOP; a null field or one without a
         * background is left untouched.
         */
        fun applyErrorStyle(view: ViewGroup, edit: TextInputEditText?) {
            val paddingTop = view.paddingTop
            val paddingLeft = view.paddingLeft
            val paddingRight = view.paddingRight
            val paddingBottom = view.paddingBottom
            view.setBackgroundResource(DrawableIds.edittext_red_sell_edit)
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            edit?.background?.setColorFilter(
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            )
        }
    }
}
