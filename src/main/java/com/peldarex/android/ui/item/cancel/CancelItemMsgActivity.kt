/*
 * Collects a reason and an optional message for cancelling or declining an item deal. Intent
 * extras set the role (seller or buyer), the cancel type and whether this is the post-payment
 * buy-now dialog, and these pick both the reason list and the title. The reasons show in a
 * RadioOptionsView, which reports each chosen key to the view model. Message edits and throttled
 * submit taps also go to the view model, whose message and error streams drive the rest of the
 * screen.
 */
package com.peldarex.android.ui.item.cancel

import com.jakewharton.rxbinding4.view.clicks
import android.R
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LifecycleOwner
import acceptoffer.ActivityActionConsumer
import app.binding2.CancelItemMsgBinding
import app.cancelitem.CancelItemViewModel
import app.compat.ViewUtils2
import app.helpers.createUnsafeLazy
import app.resources10.StringResources
import app.rx.bindDisposable
import app.resources5.UiDictProvider
import com.peldarex.android.core.common.entity.item.CancelType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CancelItemMsgActivity : Hilt_CancelItemMsgActivity() {
  val binding by createUnsafeLazy { CancelItemMsgBinding.inflate(layoutInflater) }

  internal val viewModel: CancelItemViewModel by viewModels()

  /**
   * Falls back to CANCEL_OFFER when the intent has no "cancel_type" extra, and that default
   * decides which reason branch below runs.
   */
  var cancelType: CancelType = CancelType.CANCEL_OFFER
  var invocationType: String? = null
  var itemId: String? = null
  private var isUserSeller: Boolean = false
  private var isPostPaymentBnDialog: Boolean = false
  var dialogId: String? = null
  /**
   * A LinkedHashMap keeps insertion order, so the radio buttons appear in the order the keys are
   * put in. Each key is what the view model later receives as the selected option.
   */
  private var reasonOptions = LinkedHashMap<String, String>()
  private var otherUserName: String? = null
  private var buyerNote: String? = null
  private var sellerNote: String? = null
  var fromDoubleConfirmation: Boolean = false
  var cancellationReason: String? = null
  var cancellationMessage: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    intent?.let {
      cancelType =
        IntentCompat.getParcelableExtra(it, "cancel_type", CancelType::class.java)
          ?: CancelType.CANCEL_OFFER
      invocationType = it.extras?.getString("invocation_type")
      itemId = it.extras?.getString("cancellation_item_id")
      isUserSeller =
        ViewUtils2.isTrue(
          it.extras?.getBoolean("cancellation_is_user_seller")
        )
      isPostPaymentBnDialog =
        ViewUtils2.isTrue(
          it.extras?.getBoolean("cancellation_is_post_payment_bn_dialog", false)
        )
      otherUserName = it.extras?.getString("other_user_name")
      dialogId = it.extras?.getString("dialog_id")
      fromDoubleConfirmation =
        ViewUtils2.isTrue(it.extras?.getBoolean("fromDoubleConfirmation"))
    }

    binding.toolbar.setPadding(0, 0, 0, 0)
    ViewUtils2.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
    ViewUtils2.setLightStatusBar(this)

    setSupportActionBar(binding.toolbar)

    // Only the post-payment buy-now dialog replaces the toolbar title; other cases keep the
    // default activity title.
    if (isPostPaymentBnDialog) {
      supportActionBar?.setTitle(StringResources.cancel_buy_now_dialog_title)
    }

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    // The listener gets the map key of the tapped option, not its visible label.
    binding.radioOptions.setListener { optionKey -> viewModel.onWhyButtonClicked(optionKey) }

    // Ignores repeated taps within two seconds
    val submitButton = binding.submitButton
    // The owner is null when the button's context is not a LifecycleOwner.
    val owner = submitButton.context as? LifecycleOwner
    val disposable =
      submitButton.clicks()
        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
        .subscribe { viewModel.onSubmit(fromDoubleConfirmation) }
    bindDisposable(disposable, owner)

    // A sent form hands the reason and message back to the opener (and broadcasts them) and closes the screen.
    viewModel.message.observe(this) { ActivityActionConsumer(this, ActivityActionConsumer.CANCEL_ITEM_MSG_ACTIVITY_CONFIRM_CANCELLATION).accept(it ?: return@observe) }
    viewModel.error.observe(this) { Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show() }
    // Shows the full 255-character allowance before anything is typed.
    binding.counterText.text = String.format(Locale.getDefault(), "%d", 255)
    binding.messageInput.addTextChangedListener(
      afterTextChanged = { editableText ->
        viewModel.onEditMessage(editableText)
        binding.counterText.text = String.format(Locale.getDefault(), "%d", 255 - (editableText?.length ?: 0))
      }
    )
    // Stops a scrolling parent from intercepting drags on the input so the field can scroll its
    // own text. Returning false still lets the EditText handle the touch itself.
    binding.messageInput.setOnTouchListener { v, event ->
      v.parent.requestDisallowInterceptTouchEvent(true)
      false
    }
    // A seller declining an offer gets four fixed reasons, ending with "ot".
    if (isUserSeller && cancelType == CancelType.CANCEL_OFFER) {
      reasonOptions =
        linkedMapOf(
          "unserious_bid" to
            getString(StringResources.cancel_decline_offer_too_low),
          "undesirable_user" to
            getString(StringResources.cancel_decline_prefer_another_user),
          "user_too_far" to
            getString(StringResources.cancel_decline_user_too_far),
          "ot" to
            getString(StringResources.cancelation_give_another_reason)
        )
      binding.radioOptions.addOptions(reasonOptions)
    } else {
      // Other cases build the list step by step. A post-payment seller gets sse, naa, dnt, npsw,
      // ot; any other seller gets sse, naa, ot; a buyer gets bai, nia, ot.
      reasonOptions = LinkedHashMap()
      if (isUserSeller) {
        reasonOptions["sse"] =
          getString(StringResources.cancelation_seller_sold)
        reasonOptions["naa"] =
          getString(StringResources.cancelation_seller_not_available)
      } else {
        reasonOptions["bai"] =
          getString(StringResources.cancelation_buyer_reason_1)
        reasonOptions["nia"] =
          getString(StringResources.cancelation_buyer_reason_2)
      }
      if (isUserSeller && isPostPaymentBnDialog) {
        reasonOptions["dnt"] =
          getString(StringResources.cancelation_seller_not_shipping)
        reasonOptions["npsw"] =
          getString(StringResources.cancelation_seller_no_wallet)
      }
      reasonOptions["ot"] = getString(StringResources.cancelation_give_another_reason)
      binding.radioOptions.addOptions(reasonOptions)
    }
    // Formats the default title with the other user's name, which is null when the extra is
    // missing.
    var title = resources.getString(StringResources.cancellation_reason_title, otherUserName)
    // The dictionary is looked up only when the application implements UiDictProvider and this is
    // the post-payment dialog. The formatted title is passed alongside the key.
    if (this.applicationContext is UiDictProvider && isPostPaymentBnDialog) {
      val uiDict = (this.applicationContext as UiDictProvider).getUiDict()
      title = uiDict.get("txn.cancel_deal.seller", title)
    }
    binding.titleText.setText(title)
  }
}
