/*
 * Runs the buy-now checkout screen, from loading the order through payment to handing off to the
 * success screen. onCreate binds the layout by hand, reads a CheckoutDTO from the launch intent,
 * and on first creation seeds the view model and starts either an account-fetch chain or a plain
 * checkout request. Nine LiveData streams feed CheckoutObserver instances back into this activity,
 * and four throttled click streams feed CheckoutClickConsumer instances. Results from other
 * screens return through three launchers that share CheckoutResultCallback. handleErrors routes
 * failures by code, and a "payment_result" extra, whether at launch or in onNewIntent, ends the
 * flow through openPaymentSuccess.
 */
package com.peldarex.elisa.buynow.checkout

import actions.ActionFactory
import addresssource.AddressSourceType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.ToolbarBinding
import buynow.R
import callbacks.BackPressedCallback
import checkoutflow.AnimationEndListener
import checkoutflow.CheckoutCallbackSubscriber
import checkoutflow.CheckoutCallbacks
import checkoutflow.CheckoutClickConsumer
import checkoutflow.CheckoutObserver
import checkoutflow.CheckoutRepositoryHolder
import checkoutflow.CheckoutResultCallback
import checkoutflow.ErrorRetryConsumer
import checkoutflow.SingleMapFunction
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.O_2
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.elisa.address.AddressInformation
import com.peldarex.elisa.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.elisa.core.PaymentSuccessBuyer
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.BannerView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import common.CheckoutFlatMapFunction
import common.R as CommonR
import databinding.ActivityCheckoutBinding
import db.LifecycleDisposables
import melvirio.DismissDialogListener as DialogClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listeners.NavigationClickListener
import navigation.BackNavigationAction
import com.peldarex.android.ui.item.LiveDataObserver
import payment.PaymentResultCallback
import payment.PaymentResultContract
import paymentsummary.PaymentSummaryBinding
import C0.ParcelUtils
import app.compat.setUpWindow
import strings.StringTrimmer
import unrestriction.UnrestrictionProcess
import app.compat.IoSchedulerProvider
import util.ImageUrls

/**
 * Hilt activity whose injected fields are usable only after super.onCreate. Its click, observer
 * and result helpers all receive this instance and call back into its public members.
 */
class CheckoutActivity : Hilt_CheckoutActivity(), PaymentResultCallback {

    /**
     * Injected by Hilt during super.onCreate. Both verification paths read it before launching, so
     * an uninjected instance throws UninitializedPropertyAccessException there instead of
     * launching.
     */
    @Inject
    lateinit var checkoutCallbacks: CheckoutCallbacks

    /**
     * Started by handleErrors for error code 200, given this activity and activityResultLauncher
     * so its result returns through the shared callback with index 2.
     */
    @Inject
    lateinit var unrestrictionProcess: UnrestrictionProcess

    /**
     * Assigned in onCreate before any view work. Every later method that touches a view goes
     * through it, so calling one before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCheckoutBinding
    /**
     * Receives any new intent whose data matches the redirect prefix checked in onNewIntent. Being
     * lateinit, it must be assigned before such an intent arrives.
     */
    lateinit var redirectComponent: P0.a
    /**
     * Resolved from resources once the layout is set, then copied into the view model as its
     * empty-delivery-address message.
     */
    lateinit var emptyDeliveryAddressErrorString: String
    /**
     * Handed to the toolbar's navigation listener in onCreate, so the toolbar up arrow runs this
     * action.
     */
    val backNavigationAction = BackNavigationAction(this, 14)
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Registering later would throw an IllegalStateException.
     */
    val dropInLauncher = registerForActivityResult(
            PaymentResultContract(),
            androidx.camera.camera2.internal.compat.workaround.a(this, 13)
    )

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes. This is why onCreate seeds it only when savedInstanceState is null.
     */
    val viewModel: CheckoutViewModel by viewModels()

    /**
     * The three StartActivityForResult launchers differ only in the index given to
     * CheckoutResultCallback: 0 here for the address picker, 1 for vouchers and 2 for the general
     * launcher below.
     */
    val addressResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CheckoutResultCallback(this, 0)
    )
    val voucherResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CheckoutResultCallback(this, 1)
    )
    /**
     * Shared by the error paths for codes 200, 204, 229, 231 and 234. All of their results
     * therefore reach CheckoutResultCallback with index 2.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CheckoutResultCallback(this, 2)
    )

    /**
     * Added to the back dispatcher at the end of onCreate with this activity as owner, so it is
     * removed when the activity is destroyed.
     */
    val backPressedCallback = BackPressedCallback(this, 16)

    /**
     * Runs super.finish first, then clears the payment session. It then copies the current
     * checkout LiveData value into the repository state, so the state keeps the last loaded
     * checkout. If nothing has loaded, the net effect of the two ifs is that state.checkout
     * becomes null. The cast throws ClassCastException unless the repository is a
     * CheckoutRepositoryHolder.
     */
    override fun finish() {
        super.finish()
        viewModel.paymentSessionHolder.session = null
        val model = viewModel
        val checkout = model.checkoutLiveData.value
        val state = (model.checkoutRepository as CheckoutRepositoryHolder).state
        if (checkout == null && state != null) {
            state.checkout = null
        }
        if (state != null) {
            state.checkout = checkout
        }
    }

    /**
     * Order matters here. The layout and binding come first, then the toolbar, then view model
     * seeding and observers, then click wiring, any redirect result, and finally the back
     * callback.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = this.layoutInflater
        // Inflated with no parent and attachToRoot false; the root is attached later through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_checkout, null, false)

        // Thrown when the inflated layout lacks a view the binding needs
        fun missingView(id: Int): NullPointerException =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup searches the inflated tree and throws naming the resource if the view is
        // absent. The header and icon lookups keep no result but still make a layout without those
        // views fail here.
        val addressContent = ViewBindings.findChildViewById<TextView>(view, R.id.addressContent)
                ?: throw missingView(R.id.addressContent)
        ViewBindings.findChildViewById<TextView>(view, R.id.addressHeader)
                ?: throw missingView(R.id.addressHeader)
        ViewBindings.findChildViewById<ImageView>(view, R.id.addressIcon)
                ?: throw missingView(R.id.addressIcon)
        val banner = ViewBindings.findChildViewById<BannerView>(view, R.id.banner)
                ?: throw missingView(R.id.banner)
        val buyerProtectionDetail = ViewBindings.findChildViewById<TextView>(view, R.id.buyerProtectionDetail)
                ?: throw missingView(R.id.buyerProtectionDetail)
        val buyerProtectionHeadline = ViewBindings.findChildViewById<TextView>(view, R.id.buyerProtectionHeadline)
                ?: throw missingView(R.id.buyerProtectionHeadline)
        val buyerProtectionHolder = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.buyerProtectionHolder)
                ?: throw missingView(R.id.buyerProtectionHolder)
        ViewBindings.findChildViewById<ImageView>(view, R.id.buyerProtectionIcon)
                ?: throw missingView(R.id.buyerProtectionIcon)
        ViewBindings.findChildViewById<ImageView>(view, R.id.buyerProtectionInfo)
                ?: throw missingView(R.id.buyerProtectionInfo)
        val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentContainer)
                ?: throw missingView(R.id.contentContainer)
        val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ctaContainer)
                ?: throw missingView(R.id.ctaContainer)
        val deliveryAddressPicker = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.deliveryAddressPicker)
                ?: throw missingView(R.id.deliveryAddressPicker)
        val payButton = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.payButton)
                ?: throw missingView(R.id.payButton)
        val paymentSummaryContainer = ViewBindings.findChildViewById<View>(view, R.id.paymentSummaryContainer)
                ?: throw missingView(R.id.paymentSummaryContainer)
        // The summary container is bound as a nested binding, so its child views must exist inside
        // that container.
        val paymentSummary = PaymentSummaryBinding.bind(paymentSummaryContainer)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                ?: throw missingView(R.id.toolbar)
        // Throws ClassCastException if the toolbar id belongs to anything but a Toolbar.
        val toolbarWidget = toolbarView as Toolbar
        val toolbarBinding = ToolbarBinding(toolbarWidget, toolbarWidget, 13)
        val voucherCode = ViewBindings.findChildViewById<TextView>(view, R.id.voucherCode)
                ?: throw missingView(R.id.voucherCode)
        val voucherHeader = ViewBindings.findChildViewById<TextView>(view, R.id.voucherHeader)
                ?: throw missingView(R.id.voucherHeader)
        val voucherIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.voucherIcon)
                ?: throw missingView(R.id.voucherIcon)
        val voucherPicker = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.voucherPicker)
                ?: throw missingView(R.id.voucherPicker)
        val root = view as ConstraintLayout
        // Arguments must follow the binding constructor's order exactly. Swapping two views of the
        // same type would compile but wire the wrong widgets.
        binding = ActivityCheckoutBinding(
                root, addressContent, banner, buyerProtectionDetail,
                buyerProtectionHeadline, buyerProtectionHolder, contentContainer, ctaContainer,
                deliveryAddressPicker, payButton, paymentSummary, toolbarBinding, voucherCode, voucherHeader,
                voucherIcon, voucherPicker
        )
        setContentView(root)
        // The toolbar must become the support action bar before home-as-up is enabled, because
        // supportActionBar is null until then.
        val toolbar = binding.toolbar.toolbarView as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar
        toolbar.setNavigationOnClickListener(NavigationClickListener(backNavigationAction, 8))
        setUpWindow()
        // Resolved only after setContentView so resources are ready, and passed to the view model
        // below.
        emptyDeliveryAddressErrorString =
                getString(R.string.please_enter_a_delivery_address)
        val model = viewModel
        // getCheckoutDTO falls back to a default DTO, so the fields read here are never reached
        // through a null.
        val checkoutDTO = getCheckoutDTO(intent)
        val errorString = emptyDeliveryAddressErrorString
        // Builds the item image URL from the configured base and the media id, then resizes it to
        // a square of checkoutStep pixels. For example, with checkoutStep 300, both width and
        // height passed are 300.
        val imageUrl = ImageUrls.build(model.imageConfig.baseUrl, checkoutDTO.itemMediaId)
        val imageSize = model.checkoutStep
        model.voucherCode = ImageUrls.resize(imageUrl, imageSize, imageSize)
        model.emptyDeliveryAddressError = errorString
        // Each observer wraps a CheckoutObserver whose index, 0 to 8, picks its handler. The
        // observers are bound to this lifecycle and re-added on every creation, while the
        // surviving view model's current values are delivered again on each recreation.
        viewModel.voucherErrorList.observe(this, LiveDataObserver(CheckoutObserver(this, 0), 29))
        viewModel.checkoutState.observe(this, LiveDataObserver(CheckoutObserver(this, 1), 29))
        viewModel.addressText.observe(this, LiveDataObserver(CheckoutObserver(this, 2), 29))
        viewModel.negotiatedState.observe(this, LiveDataObserver(CheckoutObserver(this, 3), 29))
        viewModel.dataLiveData.observe(this, LiveDataObserver(CheckoutObserver(this, 4), 29))
        viewModel.deliveryState.observe(this, LiveDataObserver(CheckoutObserver(this, 5), 29))
        viewModel.checkoutErrors.observe(this, LiveDataObserver(CheckoutObserver(this, 6), 29))
        viewModel.loadingState.observe(this, LiveDataObserver(CheckoutObserver(this, 7), 29))
        viewModel.completedState.observe(this, LiveDataObserver(CheckoutObserver(this, 8), 29))
        // Seeding runs only on first creation; after recreation the view model already holds these
        // values and any request in flight.
        if (savedInstanceState == null) {
            // An empty item id finishes the activity, since there is nothing to check out.
            if (getCheckoutDTO(intent).itemId.isNotEmpty()) {
                viewModel.checkoutItemId = getCheckoutDTO(intent).itemId
            } else if (getCheckoutDTO(intent).itemId.isEmpty()) {
                finish()
            }
            viewModel.currency = getCheckoutDTO(intent).currency
            viewModel.sellerId = getCheckoutDTO(intent).sellerId
            viewModel.negotiated = getCheckoutDTO(intent).negotiated
            viewModel.buyerProtectionEnabled = getCheckoutDTO(intent).buyerProtectionEnabled
            // Taken from a dimension resource in pixels, so the value depends on screen density.
            viewModel.checkoutStep =
                    resources.getDimensionPixelSize(R.dimen.premium_results_height)
            viewModel.shubiProps = getCheckoutDTO(intent).shubiProps
            val checkoutModel = viewModel
            // With a non-blank item id and no voucherCode, the account is fetched using the io
            // scheduler from IoSchedulerProvider. The result is mapped with FOR_CHECKOUT_LOAD,
            // flat-mapped by CheckoutFlatMapFunction index 9 and observed on the main thread.
            // Success goes to subscriber 3 and failure to subscriber 4. Every other case calls
            // requestCheckout with null.
            if (!StringTrimmer.isBlank(checkoutModel.checkoutItemId) &&
                    checkoutModel.voucherCode == null) {
                val source = checkoutModel.accountRepository.fetchAccount()
                        .f((checkoutModel.schedulerProvider as IoSchedulerProvider).io())
                val mapped = SingleMap(source, SingleMapFunction.FOR_CHECKOUT_LOAD)
                val flatMapped = SingleFlatMap(mapped, CheckoutFlatMapFunction(checkoutModel, 9))
                val disposable = SingleObserveOn(flatMapped, AndroidSchedulers.mainThread())
                        .subscribe(
                                CheckoutCallbackSubscriber(checkoutModel, 3),
                                CheckoutCallbackSubscriber(checkoutModel, 4)
                        )
                // The subscription is kept in the view model's compositeDisposable rather than
                // tied to this activity, so it can outlive a configuration change.
                checkoutModel.compositeDisposable.b(disposable)
            } else {
                checkoutModel.requestCheckout(null)
            }
        }
        // The pay button starts in its loading state until an observer or handleErrors calls
        // hideLoading.
        binding.payButton.setLoading(true)
        // When delivery is required, the voucher row shows the plural label and a chevron.
        // updateVoucherText later switches it to the singular label and a close icon.
        if (viewModel.isDeliveryRequired) {
            binding.voucherHeader.setText(R.string.vouchers)
            binding.voucherIcon.setImageResource(R.drawable.ic_chev_small_right)
        }
        val unit = TimeUnit.MILLISECONDS
        val voucherPickerView = binding.voucherPicker
        val voucherOwner = voucherPickerView.context as? LifecycleOwner
        // Each picker's click stream is built with a 2000 ms window and consumed by
        // CheckoutClickConsumer: index 0 for vouchers, 1 for the address and 2 for buyer
        // protection. Each disposable is handed to disposeOnDestroy with the view's context cast
        // to LifecycleOwner, which is null when the context is not one.
        val voucherClicks = ParcelUtils.throttledClicks(voucherPickerView, 2000L, unit)
                .subscribe(CheckoutClickConsumer(voucherPickerView, this, 0))
        LifecycleDisposables.disposeOnDestroy(voucherClicks, voucherOwner)
        val addressPickerView = binding.deliveryAddressPicker
        val addressOwner = addressPickerView.context as? LifecycleOwner
        val addressClicks = ParcelUtils.throttledClicks(addressPickerView, 2000L, unit)
                .subscribe(CheckoutClickConsumer(addressPickerView, this, 1))
        LifecycleDisposables.disposeOnDestroy(addressClicks, addressOwner)
        val buyerProtectionView = binding.buyerProtectionHolder
        val buyerProtectionOwner = buyerProtectionView.context as? LifecycleOwner
        val buyerProtectionClicks = ParcelUtils.throttledClicks(buyerProtectionView, 2000L, unit)
                .subscribe(CheckoutClickConsumer(buyerProtectionView, this, 2))
        LifecycleDisposables.disposeOnDestroy(buyerProtectionClicks, buyerProtectionOwner)
        val payButtonView = binding.payButton
        val payButtonOwner = payButtonView.context as? LifecycleOwner
        // The pay button's stream comes from a different helper with the same 2000 ms argument. It
        // is consumed by CheckoutClickConsumer index 3 and tied to the lifecycle owner like the
        // others.
        val payButtonClicks = org.bouncycastle.asn1.cryptopro.a.d(payButtonView, 2000L, unit)
                .subscribe(CheckoutClickConsumer(payButtonView, this, 3))
        LifecycleDisposables.disposeOnDestroy(payButtonClicks, payButtonOwner)
        // A launch intent that already carries a payment result goes straight to the success
        // screen, which also finishes this activity.
        val redirectResult = intent.getStringExtra("payment_result")
        if (redirectResult != null) {
            openPaymentSuccess(redirectResult)
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Intent data that starts with the redirect prefix is forwarded to redirectComponent. No data
     * yields a null flag, which isTrue must reject. Any "payment_result" extra then opens the
     * success screen.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isRedirect: Boolean? = intent.data?.toString()?.let {
            StringTrimmer.startsWith(it, "adyencheckout://", false)
        }
        if (LifecycleDisposables.isTrue(isRedirect)) {
            redirectComponent.a(intent)
        }
        intent.getStringExtra("payment_result")?.let {
            openPaymentSuccess(it)
        }
    }

    /**
     * Each start attaches an action built by ActionFactory with argument 18 through
     * LifecycleDisposables.
     */
    public override fun onStart() {
        super.onStart()
        LifecycleDisposables.attachAction(this, ActionFactory(18))
    }

    fun setPayButtonEnabled(enabled: Boolean) {
        binding.payButton.isEnabled = enabled
    }

    /**
     * Builds the address form input for the buy-now source with seven field keys and two false
     * flags. It takes the seller and item ids from the launch intent's DTO.
     */
    fun createAddressInformation(address: Address): AddressInformation {
        val sourceType = AddressSourceType.BUY_NOW
        val fields = com.bumptech.glide.b.M(
                arrayOf("email", "name", "street", "street_extended", "postcode", "city", "country")
        )
        return AddressInformation(
                address,
                fields,
                sourceType,
                false,
                false,
                getCheckoutDTO(intent).sellerId,
                getCheckoutDTO(intent).itemId
        )
    }

    /**
     * Called by handleErrors so a failed request stops the pay button's spinner set at the end of
     * onCreate.
     */
    fun hideLoading() {
        binding.payButton.setLoading(false)
    }

    /**
     * Switches the voucher row to the applied state: the singular header when delivery is
     * required, the given text and a close icon.
     */
    fun updateVoucherText(voucherText: String) {
        if (viewModel.isDeliveryRequired) {
            binding.voucherHeader.setText(R.string.voucher)
        }
        binding.voucherCode.text = voucherText
        binding.voucherIcon.setImageResource(R.drawable.ic_navigation_close)
    }

    /**
     * Marks the error handled before showing the dialog. Title and message may be null, and the
     * single negative OK button uses DialogClickListener with argument 28.
     */
    fun showErrorDialog(title: String?, message: String?, error: PeldarexError) {
        error.handled = true
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.OK, DialogClickListener(28))
                .create()
                .show()
    }

    /**
     * Used for codes 229, 231 and 234. It passes the code as "error_code" to the email
     * verification screen, launched with a short fade-in, and marks the error handled only after
     * the launch call.
     */
    fun launchLoginVerification(requestCode: Int, error: PeldarexError) {
        // Fails fast when the callbacks were not injected
        checkoutCallbacks
        val launcher = activityResultLauncher
        val intent = Intent(this, ShpLoginEmailVerificationActivity::class.java)
        intent.putExtra("error_code", requestCode)
        launcher.launch(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        CommonR.anim.fadein_short,
                        CommonR.anim.no_move_animation
                )
        )
        error.handled = true
    }

    /**
     * The item title comes from the loaded checkout, or "" if none has loaded. The last flag is
     * true unless the source is exactly "free_chat"; for example, source "free_chat" gives false
     * and a null source gives true. REORDER_TO_FRONT reuses an existing success activity,
     * FORWARD_RESULT passes this activity's result target on to it, and finish then removes
     * checkout from the stack.
     */
    fun openPaymentSuccess(redirectResult: String) {
        val paymentSuccessData = PaymentSuccessBuyer(
                6,
                getCheckoutDTO(intent).itemId,
                viewModel.checkoutLiveData.value?.item?.title.orEmpty(),
                getCheckoutDTO(intent).itemMediaId,
                redirectResult,
                viewModel.shubiProps.source != "free_chat"
        )
        startActivity(
                Intent(this, PaymentSuccessActivity::class.java).apply {
                    putExtra("extra_payment_success_data", paymentSuccessData)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                }
        )
        finish()
    }

    companion object {

        /**
         * Re-enables and stops loading on the pay button first, so even an empty list returns the
         * button to use. Each error is then dispatched by code; codes not listed fall to the
         * error's own title and message, the same as 11110.
         */
        @JvmStatic
        fun handleErrors(
                self: CheckoutActivity,
                errors: List<PeldarexError>
        ) {
            self.setPayButtonEnabled(true)
            self.hideLoading()
            for (error in errors) {
                val requestCode = error.code
                val launcher = self.activityResultLauncher
                when (requestCode) {
                    200 -> {
                        self.unrestrictionProcess.start(self, launcher)
                    }
                    // SMS verification goes through the shared launcher with a fade-in. The error
                    // is marked handled after launching, whereas codes 200 and 235 leave the
                    // handled flag alone here.
                    204 -> {
                        // Fails fast when the callbacks were not injected
                        self.checkoutCallbacks
                        launcher.launch(
                                Intent(self, SMSVerificationRequestActivity::class.java),
                                ActivityOptionsCompat.makeCustomAnimation(
                                        self,
                                        CommonR.anim.fadein_short,
                                        CommonR.anim.no_move_animation
                                )
                        )
                        error.handled = true
                    }
                    231 -> self.launchLoginVerification(
                            /* requestCode = */ requestCode,
                            /* error       = */ error
                    )
                    229 -> self.launchLoginVerification(/* requestCode = */ requestCode, /* error = */error)
                    // Codes 11111, 11116 and 11109 show fixed resource texts, ignoring the title
                    // and message the error carries.
                    11111 -> {
                        self.showErrorDialog(
                                self.getString(R.string.item_was_updated),
                                self.getString(R.string.item_has_been_updated),
                                error
                        )
                    }
                    11116 -> {
                        self.showErrorDialog(
                                self.getString(R.string.attention),
                                self.getString(R.string.payment_is_not_authorized),
                                error
                        )
                    }
                    11109 -> {
                        self.showErrorDialog(
                                self.getString(R.string.something_went_wrong),
                                self.getString(R.string.unable_to_process_your_payment),
                                error
                        )
                    }
                    11110 -> self.showErrorDialog(
                            /* title   = */ error.title,
                            /* message = */ error.message,
                            /* error   = */ error
                    )
                    234 -> self.launchLoginVerification(/* requestCode = */ requestCode, /* error = */error)
                    // Refetches the account using the io scheduler, maps it with FOR_ERROR_RETRY
                    // and observes on the main thread. ErrorRetryConsumer index 0 takes success
                    // and index 1 takes failure, each holding the triggering error. The
                    // subscription is disposed when this activity is destroyed.
                    235 -> {
                        val model = self.viewModel
                        val source = model.accountRepository.fetchAccount()
                                .f((model.schedulerProvider as IoSchedulerProvider).io())
                        val mapped = SingleMap(source, SingleMapFunction.FOR_ERROR_RETRY)
                        val disposable = SingleObserveOn(mapped, AndroidSchedulers.mainThread())
                                .subscribe(ErrorRetryConsumer(self, error, 0), ErrorRetryConsumer(self, error, 1))
                        LifecycleDisposables.disposeOnDestroy(disposable, self)
                    }
                    else -> self.showErrorDialog(
                            /* title   = */ error.title,
                            /* message = */ error.message,
                            /* error   = */ error
                    )
                }
            }
        }

        /**
         * Parses the DTO from the intent on every call; nothing is cached. Missing extras, a
         * missing key or a wrong type all yield a default CheckoutDTO. Senders must use the key
         * exactly as spelled here.
         */
        @JvmStatic
        fun getCheckoutDTO(intent: Intent): CheckoutDTO {
            return BundleCompat.getParcelable(
                    intent.extras ?: Bundle.EMPTY,
                    "extra_ckeckoutDTO",
                    CheckoutDTO::class.java
            ) ?: CheckoutDTO()
        }

        /**
         * Applies O_2.H with 4 to both labels and with 0 to the animation view, then starts
         * playback. AnimationEndListener, holding all three views, is added after playAnimation.
         */
        @JvmStatic
        fun setupAnimation(v: LottieAnimationView, firstLabel: TextView, secondLabel: TextView) {
            O_2.H(firstLabel, 4)
            O_2.H(secondLabel, 4)
            O_2.H(v, 0)
            v.playAnimation()
            v.addAnimatorListener(AnimationEndListener(v, firstLabel, secondLabel))
        }
    }
}
