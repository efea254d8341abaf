/*
 * Maps a click to one of twenty actions, chosen by the kind number fixed at construction. The
 * target is cast to the type that branch expects, so a kind paired with the wrong target throws
 * ClassCastException on click. The branches cover clearing search text, closing sheets and dialogs
 * with a result, confirmation dialogs, opening links or the dialer, form and price checks, and
 * payment-flow callbacks. Any kind outside 0 to 19 falls through to the SimpleTextBottomSheet
 * branch.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.core.exception.CancellationException
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.dropin.internal.ui.BacsDirectDebitDialogFragment
import com.adyen.checkout.dropin.internal.ui.CardComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.GenericComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.GiftCardComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.adyen.checkout.onlinebankingcore.internal.ui.OnlineBankingView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.cascader.CascaderFragment
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.searchview.SearchView
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.feature.listing.car.SelectCarModelActivity
import com.peldarex.android.feature.listing.postageprice.EditShippingPriceBottomSheet
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.proseller.ShopDetailsActivity
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import app.address.input.ItemDialogClickListener
import app.imageload.LoadingController
import app.itemdialog.LinkViewHolder
import app.itemdialog.MakeOfferDialogPresenter
import app.config2.OnlineBankingDelegateImpl
import app.listing.postage.PriceError
import app.listing.sheet.SimpleTextContent
import app.login.ForgotPasswordCoroutine
import app.dialog.SelectionViewModel
import app.obritor.SelectedItemContent
import app.profile.bio.FieldTextWatcher
import app.resources10.StringResources
import browser.UrlLauncher
import kotlinx.coroutines.launch
import com.peldarex.android.R.string as ListingStrings
import lookup.LookupOptionHandler
import app.compat.orZero
import paymentflow.ComponentDelegate
import paymentflow.PaymentFlowActions

/**
 * Must be built with a kind and target that belong together; nothing is checked until onClick
 * casts the target.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> ((target as SearchView).searchViewBinding.searchInputView as TextInputEditText).setText("")
            1 -> {
                with(target as CascaderFragment) {
                    // The safe calls make this a no-op when the fragment has no activity.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            2 -> {
                with(target as SelectListBottomSheet) {
                    (viewModel as SelectionViewModel).apply {
                        // postValue hands the selected key to observers on the main thread;
                        // dismissAllowingStateLoss then closes the sheet even after state has been
                        // saved.
                        successLiveData.postValue(selectedKey)
                    }
                    dismissAllowingStateLoss()
                }
            }
            3 -> {
                with(target as SelectCarModelActivity) {
                    // With no car model the click does nothing; otherwise a copy with the typed
                    // text as its model goes back as an OK result.
                    if (carModel != null) {
                        val carModel = carModel!!.copy(
                            model = binding.searchInput.text.toString()
                        )
                        Intent().apply {
                            putExtra("extra_selected_model", carModel)
                        }.also { setResult(Activity.RESULT_OK, it) }
                        finish()
                    }
                }
            }
            4 -> {
                with(target as ItemDialogActivity) {
                    // A missing category becomes "", which matches neither code, so the sold
                    // message is chosen.
                    val category = this.viewModel.currentItem.firstCategory ?: ""
                    val itemName = this.viewModel.currentItem.title
                    val sellConfirmationMessage =
                        if (category.equals("ho_re", ignoreCase = true) || category.equals(
                                "ho_sh",
                                ignoreCase = true
                            )
                        ) {
                            resources.getString(
                                StringResources.popup_mark_as_rented_confirmation_message,
                                itemName
                            )
                        } else {
                            resources.getString(
                                StringResources.popup_mark_as_sold_confirmation_message,
                                itemName
                            )
                        }

                    // OK hands the follow-up to ItemDialogClickListener with kind 1; Cancel has no
                    // listener and only closes the dialog.
                    MaterialAlertDialogBuilder(this)
                        .setTitle(StringResources.Attention)
                        .setMessage(sellConfirmationMessage)
                        .setPositiveButton(
                            StringResources.OK,
                            ItemDialogClickListener(
                                this,
                                1
                            )
                        )
                        .setNegativeButton(StringResources.Cancel, null)
                        .show()
                }
            }
            5 -> {
                // Only a selected view asks to remove delivery; clicks on an unselected view are
                // ignored.
                if (v.isSelected) {
                    with(target as MakeOfferDialogPresenter) {
                        MaterialAlertDialogBuilder(activity)
                            .setTitle(StringResources.Remove_delivery)
                            .setMessage(StringResources.Are_you_sure_remove_delivery)
                            .setPositiveButton(StringResources.OK, ItemDialogClickListener(this.activity, 2))
                            .setNegativeButton(StringResources.Cancel, null)
                            .show()
                    }
                }
            }
            6 -> {
                // The view's tag must be the link text; a null or non-String tag makes this cast
                // throw.
                val href = (v.tag) as String
                val uri = Uri.parse(href)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                (target as LinkViewHolder).itemView?.context?.startActivity(intent)
            }
            7 -> {
                val callIntent = Intent(Intent.ACTION_DIAL)
                with(target as ShopDetailsActivity) {
                    callIntent.data = Uri.parse("tel:" + shopUser?.shop?.phone)
                    // Checking resolveActivity first avoids starting an intent that no installed
                    // app can handle.
                    if (callIntent.resolveActivity(packageManager) != null) {
                        startActivity(callIntent)
                    }
                }
            }
            8 -> (target as LoadingController).handleClick()
            // Kinds 9 to 13 differ only in the dialog fragment type whose back action runs.
            9 -> (target as BacsDirectDebitDialogFragment).performBackAction()
            10 -> (target as CardComponentDialogFragment).performBackAction()
            11 -> (target as GenericComponentDialogFragment).performBackAction()
            12 -> (target as GiftCardComponentDialogFragment).performBackAction()
            13 -> (target as PaymentMethodListDialogFragment).performBackAction()
            14 -> {
                val onlineBankingView = target as OnlineBankingView
                val delegate = onlineBankingView.onlineBankingDelegate
                val context = onlineBankingView.context
                val delegateImpl = delegate as OnlineBankingDelegateImpl
                // An IllegalStateException from launching is not rethrown. It is wrapped in a
                // CheckoutException, with "" for a missing message, and passed to the delegate's
                // exception handler.
                try {
                    UrlLauncher.launch(context, delegateImpl.url)
                } catch (e: IllegalStateException) {
                    val checkoutException = CheckoutException(e.message ?: "", e.cause)
                    delegateImpl.exceptionHandler.handleException(checkoutException)
                }
            }
            15 -> (target as HelpArticleWebViewActivity).openContactForm()
            16 -> {
                with(target as ShpLoginForgotPasswordActivity) {
                    val email = binding.email.text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(email)) {
                        // The field is disabled and the button shows loading before the request
                        // starts, so it cannot be edited or resubmitted meanwhile. The coroutine
                        // runs in lifecycleScope and is cancelled with the activity.
                        binding.email.isEnabled = false
                        binding.submitButton.setLoading(true)
                        val trimmedEmail = binding.email.text.toString().trim { it <= ' ' }
                        lifecycleScope.launch(block = ForgotPasswordCoroutine(this, trimmedEmail))
                    } else {
                        val errorMessage = getString(StringResources.email_can_not_be_empty)
                        // An empty email shows the error on the layout, and the added
                        // FieldTextWatcher (kind 4) reacts to later edits of the field.
                        binding.emailLayout.isErrorEnabled = true
                        binding.emailLayout.error = errorMessage
                        binding.email.addTextChangedListener(FieldTextWatcher(this, binding.email, 4))
                    }
                }
            }
            17 -> {
                val handler = target as LookupOptionHandler
                // The captured lookup option is always null here
                handler.onLookupOptionSelected.invoke(null)
            }
            // Reports the cancellation through onException rather than a separate cancel path.
            18 -> ((target as ComponentDelegate) as PaymentFlowActions)
                .onException(CancellationException("Payment in progress was cancelled", null))
            19 -> with(target as EditShippingPriceBottomSheet) {
                val viewModel = viewModel()
                val minValue = viewModel.minValue
                val maxValue = viewModel.maxValue
                val error = viewModel.error
                // Trace with min 5 and max 50: a price of 3 gives the min error, 60 the max error,
                // and 20 is emitted on inputEvent.
                val viewValue = viewModel.price.value.orZero()
                // Blank input is checked together with the minimum, so it always gets the min
                // error even if the numeric value lies in range.
                if (viewValue < minValue || viewModel.blank) {
                    error.value = PriceError(ListingStrings.postage_price_min_error, minValue)
                } else if (viewValue > maxValue) {
                    error.value = PriceError(ListingStrings.postage_price_max_error, maxValue)
                } else {
                    viewModel.inputEvent.value = viewModel.price.value.orZero()
                }
            }
            else -> {
                with(target as SimpleTextBottomSheet) {
                    viewModelDelegate.value.run {
                        // Only a SimpleTextContent output is turned into a selection, keeping its
                        // componentName and using SingleItemContent.EMPTY for the item.
                        val value = mutableOutput.value as SimpleTextContent?
                        if (value != null) {
                            mutableInput.value = SelectedItemContent(value.componentName, SingleItemContent.EMPTY)
                        }
                    }
                    // The sheet is dismissed whether or not a selection was written.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
