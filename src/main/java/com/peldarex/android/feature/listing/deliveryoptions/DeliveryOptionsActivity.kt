/*
 * Lets a seller choose collection, delivery and a delivery price, then save them. onCreate wires
 * the view: switches write their flags into DeliveryOptionsViewModel, the price field is filtered
 * and forwarded on each edit, and save sends both switch states, the price text and the intent's
 * currency. The view model answers through LiveData: apply and price events go to
 * DeliveryResultHandler, loading disables save, errors show a toast and navigation actions go to
 * ActionRouter. onStart fills the switches and price from the intent extras and builds the
 * tappable wallet link.
 */
package com.peldarex.android.feature.listing.deliveryoptions

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeliveryOptionsBinding
import deliveryoptions.DeliveryOptionsViewModel
import deliveryoptions.DeliveryResultHandler
import app.rx.disposeWith
import app.compat.parseDecimal
import app.compat.DecimalInputFilter
import app.itemdialog.formatPrice
import app.compat.orZero
import app.bridge.ActionRouter
import resources.R
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class DeliveryOptionsActivity : Hilt_DeliveryOptionsActivity() {

    @Inject
    lateinit var navigator: ActionRouter

    val viewModel by viewModels<DeliveryOptionsViewModel>()

    private val bindingLazy = lazy { DeliveryOptionsBinding.inflate(layoutInflater) }
    val binding: DeliveryOptionsBinding get() = bindingLazy.value

    val listener: (Any?) -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWindow(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // The router is attached before any listener below can call goBack or navigate through it.
        navigator.attach(this)
        val toolbar = binding.toolbar
        supportActionBar
        toolbar.setNavigationOnClickListener {
            navigator.goBack()
        }
        // A missing or unparseable extra ends the null chain at orZero, so price is always
        // assigned.
        viewModel.price = intent.getStringExtra(EXTRA_MAX_DELIVER_PRICE)?.parseDecimal().orZero()
        // A new DeliveryResultHandler is built for each event and invoked with it; 1 marks apply
        // events and 2 marks price events.
        viewModel.applyEvent.observe(this) { DeliveryResultHandler(this, 1)(it) }
        viewModel.priceEvent.observe(this) { DeliveryResultHandler(this, 2)(it) }
        viewModel.loadStateLive.observe(this) { isLoading ->
            binding.saveButton.isEnabled = !isLoading
        }
        viewModel.errors.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        viewModel.navigation.observe(this) { action ->
            navigator.navigate(action)
        }
        // Read once here and captured by the save lambda and the TextWatcher, so both use this
        // value; it may be null.
        val currency = intent.getSerializableExtra(EXTRA_DELIVERY_CURRENCY) as Currency?
        val saveButton = binding.saveButton
        val saveOwner = saveButton.context as? LifecycleOwner
        // Taps within 2000 ms of the last accepted one are dropped, so a double tap triggers save
        // only once.
        val saveDisposable = saveButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
            viewModel.save(
                binding.collectSwitch.isChecked,
                binding.deliverSwitch.isChecked,
                binding.editBasicOffers.text.toString(),
                currency
            )
        }
        saveDisposable.disposeWith(saveOwner)
        binding.collectSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.collectionEnabled = isChecked
        }
        // The price field is editable only while delivery is switched on.
        binding.deliverSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.editBasicOffers.isEnabled = isChecked
            viewModel.deliveryEnabled = isChecked
        }
        binding.deliverNationwideSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.freeDelivery = isChecked
        }
        val infoButton = binding.infoButton
        val infoOwner = infoButton.context as? LifecycleOwner
        val infoDisposable = infoButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
            navigator.goToDeliveryInformation()
        }
        infoDisposable.disposeWith(infoOwner)
        // Only decimal input with the localized separator passes, capped at AMOUNT_DIGITS
        // characters.
        val whiteSpacesFilter = arrayOf<InputFilter>(DecimalInputFilter(getString(R.string.currency_decimal_separator)), InputFilter.LengthFilter(AMOUNT_DIGITS))
        val editBasicOffers = binding.editBasicOffers
        editBasicOffers.filters = whiteSpacesFilter
        editBasicOffers.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Save is enabled whenever the text is non-empty, so this competes with the
            // loadStateLive observer: whichever sets isEnabled last wins.
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.toString().orEmpty()
                binding.saveButton.isEnabled = !TextUtils.isEmpty(s)
                viewModel.changedPrice(s, currency)
            }
        })
    }

    /**
     * onStart runs each time the screen becomes visible, so these intent values are applied again
     * then, and setting the switches fires their listeners, which update the view model.
     */
    override fun onStart() {
        super.onStart()
        val collectionEnabled = intent.getBooleanExtra(EXTRA_COLLECT_ENABLED, false)
        val deliveryEnabled = intent.getBooleanExtra(EXTRA_DELIVERY_ENABLED, false)
        if (collectionEnabled || deliveryEnabled) {
            val price = intent.getStringExtra(EXTRA_DELIVERY_PRICE)?.parseDecimal()
            val currency = intent.getSerializableExtra(EXTRA_DELIVERY_CURRENCY) as Currency?
            // A zero price with delivery enabled means free delivery
            val freeDelivery = price?.compareTo(BigDecimal.ZERO) == 0 && deliveryEnabled
            binding.collectSwitch.isChecked = collectionEnabled
            binding.deliverSwitch.isChecked = deliveryEnabled
            binding.deliverNationwideSwitch.isChecked = freeDelivery
            // Example: price "5" sets the formatted price; price "0" leaves the field untouched; a
            // missing price makes the comparison null, which is not 0, so the field is set to "".
            if (!freeDelivery && price?.compareTo(BigDecimal.ZERO) != 0) {
                val formattedPrice = price?.let { formatPrice(it.toDouble()) }
                binding.editBasicOffers.setText(SpannableStringBuilder(formattedPrice ?: ""))
            }
        }
        // The whole wallet string is made clickable, from 0 to its length.
        val spannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.peldarex_wallet))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigator.goToWalletInformation()
            }
        }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.walletLinkText.setLinkTextColor(ContextCompat.getColor(this, R.color.dark_green_200))
        // LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps.
        binding.walletLinkText.movementMethod = LinkMovementMethod.getInstance()
        // The placeholder token in the sentence is replaced by the clickable wallet span.
        binding.walletLinkText.text = TextUtils.replace(
            getString(R.string.Deliver_your_item_and_reach_millions_of_buyers_nationwide),
            listOf("!##[link:shpockWallet]##").toTypedArray(),
            listOf(spannable).toTypedArray()
        )
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_FLAG = 0

        /**
         * Intent keys through which the caller passes the initial price limit, price, currency and
         * switch states.
         */
        const val EXTRA_MAX_DELIVER_PRICE = "max_delivery_price"
        const val EXTRA_DELIVERY_PRICE = "delivery_price"
        const val EXTRA_DELIVERY_CURRENCY = "delivery_currency"
        const val EXTRA_DELIVERY_ENABLED = "delivery_enabled"
        const val EXTRA_COLLECT_ENABLED = "collection_enabled"
        private const val AMOUNT_DIGITS = 11
    }

}
