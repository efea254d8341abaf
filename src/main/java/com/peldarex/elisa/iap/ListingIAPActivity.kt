/*
 * Shows a bottom sheet offering an in-app product for a listing category and returns the purchase
 * outcome to the caller. onCreate builds the view binding by hand, expands the sheet, wires
 * throttled clicks, starts the product-details query and the product load for the intent's
 * category id, and observes the view model's product, purchase and error holders. onStart
 * subscribes to billing purchase updates: a purchase finishes with RESULT_OK and a product id
 * extra, while an error just finishes. Errors go first to per-code handlers and then, if still not
 * reported, to an on-screen message; silent errors are skipped in both passes.
 */
package com.peldarex.elisa.iap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import billing.IapFlowResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import common.ErrorDisplayUtils
import common.IapProductInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.KycTier1Binding
import db.bindToLifecycle
import db.withActivity
import app.error.ui.HandlerRegistry
import app.error.ui.ErrorDisplayMode as ErrorSeverity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import resources.R
import rxbilling.BillingLifecycleObserver
import rxbilling.RxBilling

/** Bottom sheet activity for an in-app purchase during listing */
@AndroidEntryPoint
class ListingIAPActivity : Hilt_ListingIAPActivity() {

  /**
   * Hilt fills these during super.onCreate, so they are usable anywhere after that call.
   */
  @Inject lateinit var errorHandlerFactory: HandlerRegistry
  @Inject lateinit var rxBilling: RxBilling

  private lateinit var binding: KycTier1Binding

  private val viewModel: ListingIAPViewModel by viewModels()

  private val disposables = CompositeDisposable()

  // Launch extras, read once from the activity's intent
  private val Intent.categoryId: String by lazy {
    // The lazy reads the activity's own intent, not the receiver, and caches the first result; a
    // missing extra becomes an empty string.
    intent.getStringExtra("EXTRA_CATEGORY_ID").orEmpty()
  }
  private val Intent.flowAction: IAPFlowAction? by lazy {
    // Null when the caller passed no flow action; finishWithResult then delivers null.
    intent.getParcelableExtra<IAPFlowAction>("EXTRA_IAP_FLOW_ACTION")
  }

  /**
   * Enabled from construction; registered with this activity as owner, it is active only while the
   * activity is started, leaving cancel, an outside tap or hiding the sheet as the ways to close.
   */
  private val backPressedCallback =
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back presses are consumed
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Inflated with no parent, so the view is the layout's own root, which the binding later
    // requires to be a CoordinatorLayout.
    val view = layoutInflater.inflate(R.layout.activity_listing_iap, null, false)
    // Id of the view being looked up, reported if it is missing
    var id = R.id.bottomSheet
    // The block returns null at the first missing child, leaving id set to that child so the
    // exception names it; if the outside-touch view is missing, the message names
    // R.id.touchOutside.
    val inflatedBinding = run {
      val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run null
      id = R.id.buyIAPButton
      val buyIAPButton = ViewBindings.findChildViewById<ShparkleButton>(view, id) ?: return@run null
      id = R.id.cancelButton
      val cancelButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
      id = R.id.description
      val description = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
      id = R.id.divider
      val divider = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
      id = R.id.handel
      val handel = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
      id = R.id.header
      val header = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
      id = R.id.iapInfoContainer
      val iapInfoContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
      id = R.id.title
      val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
      id = R.id.touchOutside
      val touchOutside = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
      // If the layout root is not a CoordinatorLayout this cast throws ClassCastException rather
      // than the NullPointerException below.
      KycTier1Binding(
        view as CoordinatorLayout,
        bottomSheet,
        buyIAPButton,
        cancelButton,
        description,
        divider,
        handel,
        header,
        iapInfoContainer,
        title,
        touchOutside
      )
    } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    binding = inflatedBinding
    setContentView(view)

    // Added in onCreate so the observer receives onStart, where purchase updates are subscribed.
    lifecycle.addObserver(BillingLifecycleObserver(rxBilling))

    // The sheet opens fully expanded instead of at its peek height.
    BottomSheetBehavior.from(binding.bottomSheet).state =
      BottomSheetBehavior.STATE_EXPANDED
    BottomSheetBehavior.from(binding.bottomSheet)
      .addBottomSheetCallback(
        object : BottomSheetBehavior.BottomSheetCallback() {
          override fun onStateChanged(
            bottomSheet: View,
            newState: Int
          ) {
            // Dragging the sheet away ends the activity without setResult, so the caller gets
            // RESULT_CANCELED.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
              finish()
            }
          }

          override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
          ) {
          }
        }
      )

    // Clicks are throttled to one per 2000 ms and disposed with the view's lifecycle owner
    val touchOutside = binding.touchOutside
    val unit = TimeUnit.MILLISECONDS
    // Null if the view's context is not a lifecycle owner.
    val touchOutsideOwner = touchOutside.context as? LifecycleOwner
    val touchOutsideClicks =
      org.bouncycastle.asn1.cryptopro.a.b(touchOutside, 2000L, unit).subscribe { finish() }
    touchOutsideClicks.bindToLifecycle(touchOutsideOwner)

    val buyIAPButton = binding.buyIAPButton
    val buyIAPButtonOwner = buyIAPButton.context as? LifecycleOwner
    val buyIAPButtonClicks =
      org.bouncycastle.asn1.cryptopro.a.d(buyIAPButton, 2000L, unit).subscribe { viewModel.queryInAppPurchases() }
    buyIAPButtonClicks.bindToLifecycle(buyIAPButtonOwner)

    val cancelButton = binding.cancelButton
    val cancelButtonOwner = cancelButton.context as? LifecycleOwner
    val cancelButtonClicks =
      org.bouncycastle.asn1.cryptopro.a.c(cancelButton, 2000L, unit).subscribe { finish() }
    cancelButtonClicks.bindToLifecycle(cancelButtonOwner)

    // The initial query fills purchaseLiveData, which enables the buy button.
    viewModel.queryInAppPurchases()

    val model = viewModel
    val categoryId = intent.categoryId
    val flowAction = intent.flowAction
    // The flow action is stored on the view model before the product load starts.
    model.selectedFlowAction = flowAction
    model.viewModelScope.launch {
      // Running in viewModelScope keeps the load alive across configuration changes; the posted
      // state feeds error handling below and the product id in finishWithResult.
      model.productLiveData.postValue(model.store.loadProduct(categoryId))
    }

    viewModel.productLiveData.observe(this) { state ->
      if (state.errors.isNotEmpty()) {
        handleErrors(state.errors)
      }
    }

    // The button stays enabled only while product details are present; a null value disables it.
    viewModel.purchaseLiveData.observe(this) { details ->
      binding.buyIAPButton.isEnabled = details != null
    }

    viewModel.errorLiveData.observe(this) { state ->
      handleErrors(state.errors)
    }

    onBackPressedDispatcher.addCallback(this, backPressedCallback)
  }

  override fun onDestroy() {
    super.onDestroy()
    // dispose, unlike clear, also makes the container dispose any subscription added later.
    disposables.dispose()
  }

  override fun onStart() {
    super.onStart()
    withActivity(this) {}

    // Each onStart adds a new subscription; all of them are disposed together only in onDestroy.
    val disposable =
      rxBilling.observePurchases().subscribe(
        { finishWithResult() },
        { finish() }
      )

    disposables.add(disposable)
  }

  private fun finishWithResult() {
    // The flow action is marked successful before it is delivered.
    val iapFlowAction = intent.flowAction?.apply { setSuccess(true) }
    IapFlowResult.deliver(this, iapFlowAction)
    val resultIntent = Intent()
    // The cast expects the loaded data to be an IapProductInfo; other data throws
    // ClassCastException, and a missing value gives null.
    val productInfo = viewModel.productLiveData.value?.data as IapProductInfo?
    val productId = productInfo?.let { "${it.group}.${it.id}" }
    // With no loaded product the extra is an empty string rather than absent.
    resultIntent.putExtra("EXTRA_IAP_PRODUCT_ID", productId ?: "")
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  private fun handleErrors(errors: List<PeldarexError>) {
    for (error in errors) {
      // First pass: every non-silent error goes to the handler registered for its code.
      if (error.type == ErrorSeverity.Silent) {
        continue
      }
      errorHandlerFactory.getHandler(error.code).handle(error, this)
    }
    // Second pass: only errors still not marked reported after the handlers ran get a message
    // shown through ErrorDisplayUtils.
    for (error in errors.filter { !it.reported }) {
      if (error.type != ErrorSeverity.Silent) {
        ErrorDisplayUtils.showError(this, error.resolveMessage(this))
      }
    }
  }
}
