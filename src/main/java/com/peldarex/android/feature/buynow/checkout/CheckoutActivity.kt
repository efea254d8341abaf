/*
 * Runs the buy-now checkout screen for a single item. On first creation it reads a CheckoutDTO
 * from the launching intent and seeds the CheckoutViewModel with its fields. It then either
 * fetches the item or requests the checkout straight away. From then on, LiveData emissions from
 * the view model drive the screen: button loading state, address text, launched screens and
 * finishing. Throttled taps call back into the view model, and every result from a launched screen
 * re-enters through requestCheckout. handleErrors turns PeldarexError codes into dialogs or
 * verification screens, and finish hands the last checkout value to the tracker's holder.
 */
package com.peldarex.android.feature.buynow.checkout

import app.account.AccountRepository
import app.nav.routes.ScreenRoute as ScreenViewEvent
import android.content.Intent
import com.peldarex.android.R
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutHolder
import app.checkout.CheckoutStepConsumer
import app.checkout.CheckoutClickHandler
import app.checkout.CheckoutStateHandler
import app.checkout.CheckoutViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.PaymentSuccessBuyer
import com.peldarex.android.core.common.entity.address.AddressInformation
import com.peldarex.android.core.common.entity.address.DialogAction
import com.peldarex.android.core.common.entity.checkout.CheckoutDTO
import com.peldarex.android.core.common.error.PeldarexError
import app.checkout.CheckoutBindingProvider
import app.ui.header.CheckoutBinding
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import app.payment2.PaymentContract
import app.rx.bindDisposable
import app.inbox.EventDispatcher
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow as configureWindow
import app.util.CheckoutHost
import app.util.PaymentSuccess2
import host.HostResultCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.core.handlers.RestrictionHandler
import app.payment.dropin.ScreenTracker.trackScreen
import app.compat.ViewUtils2.buildMediaUrl
import app.compat.ViewUtils2.resizeUrl
import app.compat.ViewUtils2.setVisibility

class CheckoutActivity : Hilt_CheckoutActivity(), CheckoutHost {
    
    /**
     * Sends the toolbar's up arrow through the back dispatcher, so it runs the same registered
     * callback as the system back gesture.
     */
    private val navigationAction: () -> Unit = {
        onBackPressedDispatcher.onBackPressed()
    }
    
    val binding by lazy { CheckoutBindingProvider(this, 0).invoke() as CheckoutBinding }
    val viewModel by viewModels<CheckoutViewModel>()
    /**
     * Assigned in onCreate before it is handed to the view model; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyDeliveryAddressErrorString: String
    
    @Inject
    lateinit var checkoutCallbacks: EventDispatcher
    
    @Inject
    lateinit var unrestrictionProcess: RestrictionHandler
    
    @Inject
    lateinit var trackingHelper: AccountRepository
    
    /**
     * Every launcher is registered while the activity is being constructed, because AndroidX only
     * allows registerForActivityResult before the activity is started.
     */
    val permissionLauncher = registerForActivityResult(
        PaymentContract(1),
        HostResultCallback(this)
    )
    
    /**
     * Only RESULT_OK re-requests the checkout with the returned data, so a cancelled address
     * screen leaves the current state untouched.
     */
    val addressLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            viewModel.requestCheckout(it.data)
        }
    }
    
    /**
     * Both OK and CANCELED re-request the checkout, and any other result code is ignored; the
     * checkoutEvents observer launches through this launcher.
     */
    val checkoutLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK || it.resultCode == RESULT_CANCELED) {
            viewModel.requestCheckout(it.data)
        }
    }
    
    /**
     * Re-requests the checkout for any result code, cancel included; the restriction check and
     * both verification screens in handleErrors share it.
     */
    private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        viewModel.requestCheckout(it.data)
    }
    
    /**
     * Back only calls finish, which goes through the override below so the payment data is cleared
     * and the checkout is handed over.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    
    // /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Lifecycle methods
    //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureWindow(this)
        
        setSupportActionBar(binding.headerView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.headerView.setNavigationOnClickListener { navigationAction() }
        emptyDeliveryAddressErrorString =
            getString(R.string.please_enter_a_delivery_address)
        
        // Inside apply, unqualified names resolve to the view model first, so the observers pass
        // this@CheckoutActivity as their lifecycle owner.
        viewModel.apply {
            // Item image URL sized to the premium results height, plus the empty address message
            val itemMediaId = getCheckoutDtoFromIntent(intent).itemMedia
            // A local val cannot refer to itself in its own initializer, so mediaUrl on the right
            // side is the view model's property, not this local.
            val mediaUrl = buildMediaUrl(mediaUrl.baseUrl, itemMediaId)
            pendingSource = resizeUrl(retryCount, retryCount, mediaUrl)
            emptyDeliveryAddressError = emptyDeliveryAddressErrorString
            
            // A null error list becomes an empty list, so the handler with selector 0 always
            // receives a list.
            listErrorsLive
                .observe(this@CheckoutActivity) {
                    CheckoutStateHandler(this@CheckoutActivity, 0).invoke(it.orEmpty())
                }
            
            checkoutLive
                .observe(this@CheckoutActivity) {
                    // Null checkout values are skipped, and each non-null one goes to the handler
                    // with selector 2.
                    it?.let(CheckoutStateHandler(this@CheckoutActivity, 2)::invoke)
                }
            
            addressLive
                .observe(this@CheckoutActivity) {
                    binding.addressContent.text = it
                }
            
            // The address to edit opens the address form, or first the address search where the
            // checkout can suggest addresses.
            loadingData
                .observe(this@CheckoutActivity) {
                    CheckoutStateHandler(this@CheckoutActivity, 8).invoke(it)
                }
            
            dismissLive
                .observe(this@CheckoutActivity) {
                    // Any emission finishes the screen, whatever its value.
                    finish()
                }
            
            // Only values of type PaymentSuccess2 act; openPaymentSuccess then starts the success
            // screen and finishes this one.
            pendingLive
                .observe(this@CheckoutActivity) {
                    (it as? PaymentSuccess2)?.let { success -> openPaymentSuccess(paymentDetails = success.result) }
                }
            
            voucherLive
                .observe(this@CheckoutActivity) {
                    // Every emission resets the label to the singular voucher text; the emitted
                    // value is not read.
                    binding.voucherTitle.setText(R.string.voucher)
                }
            
            checkoutEvents
                .observe(this@CheckoutActivity) {
                    // Each emission is cast to Intent and launched through checkoutLauncher, so
                    // its result comes back to requestCheckout.
                    this@CheckoutActivity.checkoutLauncher.launch(it as Intent)
                }
            
            loadingLive
                .observe(this@CheckoutActivity) {
                    // Disabling the button blocks a second purchase while the payment step runs;
                    // validationLive and handleErrors turn it back on.
                    binding.buyButton.isEnabled = false
                    binding.buyButton.setLoading(true)
                    // The payment data is stored: the payment step (the drop-in) opens.
                    CheckoutStepConsumer(binding.root, this@CheckoutActivity, 1).accept(Unit)
                }
            
            validationLive
                .observe(this@CheckoutActivity) {
                    binding.buyButton.isEnabled = true
                    binding.buyButton.setLoading(false)
                }
            
            // Runs only on first creation. After recreation the retained view model already holds
            // these values, and seeding or fetching again would repeat the request.
            if (savedInstanceState == null) {
                // With no extra, a default CheckoutDTO is used. finish() does not leave onCreate,
                // so the assignments below still run after it.
                if (getCheckoutDtoFromIntent(intent).containsItemId()) {
                    itemId = getCheckoutDtoFromIntent(intent).itemId
                } else {
                    if (!getCheckoutDtoFromIntent(intent).containsItemId()) {
                        finish()
                    }
                }
                
                voucherSourceName = getCheckoutDtoFromIntent(intent).agId
                currency = getCheckoutDtoFromIntent(intent).checkoutType
                negotiated = getCheckoutDtoFromIntent(intent).negotiatedPrice
                resolved = getCheckoutDtoFromIntent(intent).isDeliveryRequest
                
                // The pixel size of the premium results height, read from resources.
                retryCount = resources.getDimensionPixelSize(R.dimen.premium_results_height)
                shubiProps = getCheckoutDtoFromIntent(intent).shubiPropsDTO
                
                // The fetch runs in viewModelScope, so it is not cancelled when the activity is
                // recreated; otherwise the checkout is requested with no result data.
                if (!itemId.isBlank() && pendingSource == null) {
                    viewModelScope.launch {
                        fetchItem()
                    }
                } else {
                    requestCheckout(
                        data = null
                    )
                }
            }
        }
        
        // Loading shows until validationLive or handleErrors clears it.
        binding.buyButton.setLoading(true)
        
        // With the voucher list enabled, the row shows the plural title and a chevron;
        // setToolbarTitle later swaps the chevron for a close icon.
        if (viewModel.isVoucherListEnabled()) {
            binding.voucherTitle.setText(R.string.vouchers)
            binding.voucherIcon.setImageResource(R.drawable.ic_chev_small_right)
        }
        
        val deliveryContainer = binding.deliveryContainer
        val deliveryOwner = deliveryContainer.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops any further taps within the next 2000 ms.
        // For example, taps at 0, 1500 and 2100 ms trigger twice. The owner is the view's context
        // cast to LifecycleOwner, which is null for a context that is not one.
        val deliveryDisposable = deliveryContainer
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.onDeliveryClicked()
            }
        bindDisposable(deliveryDisposable, deliveryOwner)
        
        val addressContainer = binding.addressContainer
        val addressOwner = addressContainer.context as? LifecycleOwner
        val addressDisposable = addressContainer
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // this here is the activity, because a plain lambda does not rebind it.
                viewModel.handleCheckoutNavigationIntent(
                    this
                )
            }
        bindDisposable(addressDisposable, addressOwner)
        
        val voucherContainer = binding.voucherContainer
        val voucherOwner = voucherContainer.context as? LifecycleOwner
        val voucherDisposable = voucherContainer
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(CheckoutClickHandler(voucherContainer, this, 0))
        bindDisposable(voucherDisposable, voucherOwner)
        
        val buyerProtectionHolder = binding.buyerProtectionHolder
        val buyerProtectionDisposable = buyerProtectionHolder
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(CheckoutClickHandler(buyerProtectionHolder, this, 1))
        bindDisposable(buyerProtectionDisposable, buyerProtectionHolder.context as? LifecycleOwner)
        
        val buyButton = binding.buyButton
        val buyOwner = buyButton.context as? LifecycleOwner
        val buyDisposable = buyButton
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Loading is shown before the view model is told, so the button reacts even if the
                // buy flow returns late.
                binding.buyButton.setLoading(true)
                viewModel.onBuyClicked()
            }
        bindDisposable(buyDisposable, buyOwner)
        
        // Registered with the activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
    
    override fun onStart() {
        super.onStart()
        // Tracked on every start, including each return from a launched screen.
        trackScreen(this, ScreenViewEvent("item/checkout"))
    }
    
    /**
     * Clears the stored payment data and gives the holder the current checkout value, which may be
     * null. The cast throws if tracker.target is not a CheckoutHolder.
     */
    override fun finish() {
        super.finish()
        viewModel.paymentDataStorage.paymentData = null
        val checkout: Checkout? = viewModel.checkoutData.value
        val holder = viewModel.tracker.target as CheckoutHolder
        if (checkout == null) {
            holder.checkout = null
        }
        holder.checkout = checkout
    }
    
    // /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Private methods
    //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the voucher label, the given text and the close icon.
     */
    fun setToolbarTitle(title: String) {
        if (viewModel.isVoucherListEnabled()) {
            binding.voucherTitle.setText(R.string.voucher)
        }
        binding.voucherValue.text = title
        binding.voucherIcon.setImageResource(R.drawable.ic_navigation_close)
    }
    
    /**
     * Names the required address fields in a fixed order for the BUY_NOW dialog, passing two false
     * flags plus the checkout type and item id read from the intent. A null address is passed
     * through unchanged.
     */
    fun buildAddressInformation(address: Address?): AddressInformation {
        return AddressInformation(
            address,
            listOf("email", "name", "street", "street_extended", "postcode", "city", "country"),
            DialogAction.BUY_NOW,
            false,
            false,
            getCheckoutDtoFromIntent(intent).checkoutType,
            getCheckoutDtoFromIntent(intent).itemId
        )
    }
    
    /**
     * Re-enables the buy button first, then handles every error in list order. Several errors can
     * therefore stack dialogs or launches. Every branch except code 200 marks the error retryable.
     */
    fun handleErrors(listErrors: List<PeldarexError>) {
        binding.buyButton.isEnabled = true
        binding.buyButton.setLoading(false)
        
        for (error in listErrors) {
            when (error.code) {
                // The restriction check gets the shared launcher, so its result re-requests the
                // checkout.
                200 -> unrestrictionProcess.checkRestriction(this, activityResultLauncher)
                
                // Codes 11109, 11111 and 11116 use fixed string resources; 11110, 235 and unknown
                // codes show the error's own title and message.
                11109 -> showErrorDialog(
                    getString(R.string.something_went_wrong),
                    getString(R.string.unable_to_process_your_payment), error
                )
                
                11111 -> showErrorDialog(
                    getString(R.string.item_was_updated),
                    getString(R.string.item_has_been_updated),
                    error
                )
                
                // Codes 229, 231 and 234 take the same path and differ only in the code passed as
                // the "error_code" extra.
                229 -> launchEmailVerification(
                    229,
                    error
                )
                
                231 -> launchEmailVerification(
                    231,
                    error
                )
                
                234 -> launchEmailVerification(
                    234,
                    error
                )
                
                // Opens SMS verification with a short fade-in and no exit movement, then marks the
                // error retryable.
                204 -> {
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        R.anim.fadein_short,
                        R.anim.no_move_animation
                    )
                    activityResultLauncher.launch(Intent(this, SMSVerificationRequestActivity::class.java), options)
                    error.isRetryable = true
                }
                
                11110 -> showErrorDialog(error.title, error.message, error)
                
                11116 -> showErrorDialog(
                    getString(R.string.Attention),
                    getString(R.string.payment_is_not_authorized),
                    error
                )
                
                // The dialog shows only after refreshUser returns. If lifecycleScope is cancelled
                // first because the activity is destroyed, no dialog appears.
                235 -> {
                    lifecycleScope.launch {
                        trackingHelper.refreshUser()
                        showErrorDialog(error.title, error.message, error)
                    }
                }
                
                else -> showErrorDialog(error.title, error.message, error)
            }
        }
    }
    
    /**
     * Shows the error in a dialog and marks it as retryable.
     */
    private fun showErrorDialog(title: String?, message: String?, error: PeldarexError) {
        // The OK button's listener is empty, so tapping it only dismisses the dialog.
        error.isRetryable = true
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.OK) { _, _ -> }
            .create()
        
        dialog.show()
    }
    
    private fun launchEmailVerification(code: Int, error: PeldarexError) {
        val intent = Intent(this, ShpLoginEmailVerificationActivity::class.java)
        intent.putExtra("error_code", code)
        val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fadein_short, R.anim.no_move_animation)
        activityResultLauncher.launch(intent, options)
        error.isRetryable = true
    }
    
    /**
     * itemTitle is empty when no checkout has loaded. shouldStartDialogActivity is false only when
     * the tracking source equals "free_chat".
     */
    fun openPaymentSuccess(paymentDetails: String?) {
        val buyer = PaymentSuccessBuyer(
            itemId = getCheckoutDtoFromIntent(intent).itemId,
            itemTitle = viewModel.checkoutData.value?.item?.title.orEmpty(),
            itemMediaId = getCheckoutDtoFromIntent(intent).itemMedia,
            shouldStartDialogActivity = viewModel.shubiProps.trackingSource != "free_chat"
        )
        
        val intent = Intent(this, PaymentSuccessActivity::class.java)
        intent.putExtra("extra_payment_success_data", buyer)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // FORWARD_RESULT passes this activity's result target on to the success screen, which is
        // needed because this activity finishes right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }
    
    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val NO_RESULT = 0
        
        /**
         * The key must match the sender's spelling exactly. Missing extras or a missing key yield
         * a new default CheckoutDTO, so callers never get null.
         */
        fun getCheckoutDtoFromIntent(intent: Intent): CheckoutDTO {
            val extras = intent.extras
            val checkoutDTO: CheckoutDTO?
            checkoutDTO = if (extras != null) {
                BundleCompat.getParcelable(
                    extras,
                    "extra_ckeckoutDTO",
                    CheckoutDTO::class.java
                )
            } else null
            return checkoutDTO ?: CheckoutDTO()
        }
        
        /**
         * Hides the texts and plays the animation.
         */
        fun playLoadingAnimation(
            lottieView: LottieAnimationView,
            item: TextView,
            message: TextView
        ) {
            // The two texts get value 4 and the animation view gets 0. Each call adds one more
            // update listener, which sets the texts to 0 once animatedFraction reaches exactly 1f.
            setVisibility(item, 4)
            setVisibility(message, 4)
            setVisibility(lottieView, 0)
            lottieView.playAnimation()
            lottieView.addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1f) {
                    setVisibility(item, 0)
                    setVisibility(message, 0)
                }
            }
        }
    }
}
