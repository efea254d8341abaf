/*
 * Collects a shipping name, street, postcode and city in text inputs, with the country kept in two
 * activity fields instead. On a fresh start onCreate launches loadShippingAddress, and fillAddress
 * copies a loaded Address into the inputs and the country fields; on recreation the country comes
 * back from the saved Bundle instead. Each text input gets its own FocusListener, and the state
 * and country fields forward throttled clicks to CheckoutItemConsumer and CountryChangeObserver.
 * The has* checks report whether an input has text, and markFieldValid and markFieldInvalid
 * restyle an input's container.
 */
package com.peldarex.android.paypal

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountRepository
import app.activityresult.ActivityResultHandler
import app.binding2.ShippingAddressBinding
import app.helpers.createUnsafeLazy
import app.paypal.CheckoutItemConsumer
import app.paypal.CountryChangeObserver
import app.paypal.FocusListener
import app.paypal.loadShippingAddress
import app.ping.SettingsManager
import app.profile3.CountryRepository
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources5.ActionDispatcher
import app.rx.bindToLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.entity.Address
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class ShippingAddressActivity : Hilt_ShippingAddressActivity() {

    @Inject lateinit var addressService: CountryRepository
    @Inject lateinit var countryPicker: SettingsManager
    @Inject lateinit var payPalHelper: AccountRepository

    val binding: ShippingAddressBinding by createUnsafeLazy { ShippingAddressBinding.inflate(layoutInflater) }

    /**
     * countryName and countryCode are saved and restored as a pair.
     */
    var countryName: String? = null
    var countryCode: String? = null
    var hasLoadedAddress: Boolean = false
    var address: Address? = null

    /**
     * Registered as a field initialiser, so registration happens before the activity is started;
     * results go to ActivityResultHandler.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 19))

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both keys are written only when both values are non-null. Both overloads apply the same
        // rule, so either save path keeps the pair together.
        if (countryName != null && countryCode != null) {
            outState.putString("country_name", countryName)
            outState.putString("country_code", countryCode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (countryName != null && countryCode != null) {
            outState.putString("country_name", countryName)
            outState.putString("country_code", countryCode)
        }
    }

    /**
     * True when the street input holds at least one character; TextUtils.isEmpty treats null as
     * empty, so null or zero-length text gives false. hasCity, hasName and hasPostcode check their
     * inputs the same way.
     */
    fun hasStreet(): Boolean {
        return !TextUtils.isEmpty(binding.streetInput.text) || binding.streetInput.length() >= 1
    }

    fun hasCity(): Boolean {
        return !TextUtils.isEmpty(binding.cityInput.text) || binding.cityInput.length() >= 1
    }

    fun hasName(): Boolean {
        return !TextUtils.isEmpty(binding.nameInput.text) || binding.nameInput.length() >= 1
    }

    fun hasPostcode(): Boolean {
        return !TextUtils.isEmpty(binding.postcodeInput.text) || binding.postcodeInput.length() >= 1
    }

    fun markFieldValid(group: ViewGroup, text: TextInputEditText?) {
        // Padding is read before the background swap because setBackgroundResource can replace the
        // view's padding with the new drawable's own padding.
        val paddingTop = group.paddingTop
        val paddingLeft = group.paddingLeft
        val paddingRight = group.paddingRight
        val paddingBottom = group.paddingBottom
        group.setBackgroundResource(DrawableResources.edittext_background_sell_edit)
        // Keep the original padding after swapping the background
        group.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        if (text != null) {
            // The input's own background drawable is tinted green with SRC_ATOP; a null input or a
            // null background skips the tint.
            text.background?.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(this, ColorResources.peldarex_green), PorterDuff.Mode.SRC_ATOP)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        // Checking only "country_code" is enough because onSaveInstanceState writes both keys
        // together or neither.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_code")) {
            countryName = savedInstanceState.getString("country_name")
            countryCode = savedInstanceState.getString("country_code")
            binding.countryText.setText(countryName)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.headerImage.setImageResource(DrawableResources.paypal_peldarex_header_image)
        // The address is loaded only on a fresh start, so a recreated screen keeps the country
        // restored above instead of loading over it.
        if (savedInstanceState == null) {
            lifecycleScope.launch { loadShippingAddress() }
        }
        // Each input gets a FocusListener with a distinct index, 0 to 3, in the order name,
        // street, postcode, city.
        binding.nameInput.onFocusChangeListener = FocusListener(this, 0)
        binding.streetInput.onFocusChangeListener = FocusListener(this, 1)
        binding.postcodeInput.onFocusChangeListener = FocusListener(this, 2)
        binding.cityInput.onFocusChangeListener = FocusListener(this, 3)
        // One click passes per 1-second window, timed on the main thread. For example, clicks at 0
        // ms and 900 ms give one event.
        binding.stateInput.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(CheckoutItemConsumer(this))
            .bindToLifecycle(this)
        binding.countryField.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(CountryChangeObserver(this))
            .bindToLifecycle(this)
        val submitButton = binding.submitButton
        val owner = submitButton.context as? LifecycleOwner
        // Same 2-second throttle as the pay buttons; owner is null if the button's context is not
        // a LifecycleOwner.
        submitButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActionDispatcher(7, submitButton, this))
            .bindToLifecycle(owner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        @JvmStatic
        fun fillAddress(activity: ShippingAddressActivity, address: Address) {
            val nameInput: TextView = activity.binding.nameInput
            val name = address.name
            val type = TextView.BufferType.EDITABLE
            // Text is set with BufferType.EDITABLE so the inputs hold editable buffers the user
            // can keep changing.
            nameInput.setText(name, type)
            activity.binding.streetInput.setText(address.street, type)
            activity.binding.cityInput.setText(address.city, type)
            activity.binding.postcodeInput.setText(address.postcode, type)
            // Storing the country on the activity means onSaveInstanceState will save it, and the
            // label shows the name.
            activity.countryCode = address.countryCode
            activity.countryName = address.country
            activity.binding.countryText.setText(activity.countryName)
        }

        @JvmStatic
        fun markFieldInvalid(group: ViewGroup, text: TextInputEditText?) {
            // Padding is captured for the same reason as in markFieldValid: the background swap
            // may reset it.
            val paddingTop = group.paddingTop
            val paddingLeft = group.paddingLeft
            val paddingRight = group.paddingRight
            val paddingBottom = group.paddingBottom
            group.setBackgroundResource(DrawableResources.edittext_red_sell_edit)
            // Keep the original padding after swapping the background
            group.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            if (text != null) {
                // The input's background is tinted with the literal color -1 using SRC_ATOP; a
                // null input or a null background skips the tint.
                text.background?.setColorFilter(PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP))
            }
        }
    }
}
