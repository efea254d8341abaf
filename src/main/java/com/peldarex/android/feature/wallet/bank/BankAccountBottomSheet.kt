/*
 * Bottom sheet that collects bank details. onCreateView inflates the layout and checks that every
 * required view is present; if one is missing, it throws with that view's resource name.
 * onViewCreated gives BankAccountViewModel the KYC tier-1 and currency view models and posts the
 * transfer KYC built from kycLazy. It also picks the first validation flag from the country's
 * first input style. Changes to the IBAN, sort code and account number fields, and three
 * view-model streams, go to BankSheetCallbackHandler instances that reach the views through
 * binding. The view binding exists only between onCreateView and onDestroyView, which is the
 * window updateLinkButton needs.
 */
package com.peldarex.android.feature.wallet.bank

import com.jakewharton.rxbinding4.view.clicks
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bankaccount.sheet.BankAccountViewModel
import bankaccount.sheet.BankSheetCallbackHandler
import bankaccount.sheet.BankSheetFactoryProvider
import bankaccount.sheet.BankSheetFactoryProviderThree
import bankaccount.sheet.BankSheetFactoryProviderTwo
import bankaccount.sheet.BankSheetStoreProvider
import bankaccount.InputStyleSwitchMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.settings.BankAccountSettings
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import db.LifecycleDisposables.bindToLifecycle
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import app.wallet.KycTier1ViewModel
import app.ui.binding3.LayoutVariantBinding
import mapping.AccountCopier
import app.helpcenter.FunctionObserver
import app.factory.ViewBindingFactory
import app.factory.MultiPurposeCallback as ViewClickConsumer
import app.config.SettingsSupplier
import app.inputformat.DigitsOrHyphenFilter
import app.inputformat.MaskTextWatcher
import app.wallet.transfer.CurrencyViewModel
import app.resources10.Layout2 as LayoutResources
import app.resources7.ResourceIds
import app.resources7.StringResources

@AndroidEntryPoint
class BankAccountBottomSheet : Hilt_BankAccountBottomSheet() {

    // ── Fields ──

    internal val bankAccountViewModel: Lazy<BankAccountViewModel> = createViewModelLazy(
        BankAccountViewModel::class,
        BankSheetStoreProvider(this, 0) as () -> ViewModelStore,
        BankSheetStoreProvider(this, 1) as () -> CreationExtras,
        BankSheetFactoryProvider(this)
    )

    /**
     * Like the other two view models, this is resolved by createViewModelLazy on its first .value
     * read, which happens in onViewCreated.
     */
    private val kycTier1ViewModel: Lazy<KycTier1ViewModel> = createViewModelLazy(
        KycTier1ViewModel::class,
        BankSheetStoreProvider(this, 2) as () -> ViewModelStore,
        BankSheetStoreProvider(this, 3) as () -> CreationExtras,
        BankSheetFactoryProviderTwo(this)
    )

    private val transferViewModel: Lazy<CurrencyViewModel> = createViewModelLazy(
        CurrencyViewModel::class,
        BankSheetStoreProvider(this, 4) as () -> ViewModelStore,
        BankSheetStoreProvider(this, 5) as () -> CreationExtras,
        BankSheetFactoryProviderThree(this)
    )

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var viewBinding: LayoutVariantBinding? = null
    /** The sheet's views while they exist; BankSheetCallbackHandler reads them. */
    internal val binding: LayoutVariantBinding?
        get() = viewBinding

    /**
     * Built by ViewBindingFactory on first read, in onViewCreated.
     */
    private val kycLazy: Lazy<KYC> = createUnsafeLazy(ViewBindingFactory(this, 1))
    /**
     * The supplier's result is cast unchecked to List<String>, so a wrong element type only shows
     * when an element is used.
     */
    internal val settingsLazy: Lazy<List<String>> = createUnsafeLazy { SettingsSupplier(13).invoke() as List<String> }

    // ── Methods ──

    fun getBankAccountViewModel(): BankAccountViewModel = bankAccountViewModel.value

    /**
     * true shows the linking text, disables the button and shows its loading state; false restores
     * the link text and enables it again. The !! means this call needs the view to exist.
     */
    fun updateLinkButton(isLinking: Boolean) {
        val text = if (isLinking) getString(StringResources.linking_account) else getString(StringResources.link_bank_account)
        val button = viewBinding!!.fourthView as ShparkleButton
        button.setText(text)
        button.setEnabled(!isLinking)
        button.setLoading(isLinking)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The dialog uses the fragment's theme from getTheme().
        val dialog = BottomSheetDialog(requireContext(), getTheme())
        // The sheet opens fully expanded instead of at its peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        // Keeps the sheet's rounded top corners even when it is fully expanded.
        dialog.getBehavior().setShouldRemoveExpandedCorners(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(LayoutResources.fragment_bank_account, group, false)
        // findChildViewById searches the inflated tree by id, and the cast gives null when the
        // view is absent.
        val accountNameView = ViewBindings.findChildViewById<View>(inflate, ResourceIds.accountNameView) as FormInputView?
        val accountNumberView = ViewBindings.findChildViewById<View>(inflate, ResourceIds.accountNumberView) as FormInputView?
        val description = ViewBindings.findChildViewById<View>(inflate, ResourceIds.bankDetailsDescription) as TextView?
        val title = ViewBindings.findChildViewById<View>(inflate, ResourceIds.bankDetailsTitle) as TextView?
        val dragHandle = ViewBindings.findChildViewById<View>(inflate, ResourceIds.dragHandle) as BottomSheetDragHandleView?
        val ibanView = ViewBindings.findChildViewById<View>(inflate, ResourceIds.ibanView) as FormInputView?
        val button = ViewBindings.findChildViewById<View>(inflate, ResourceIds.linkBankAccountButton) as ShparkleButton?
        val frameLayout = ViewBindings.findChildViewById<View>(inflate, ResourceIds.linkBankAccountButtonContainer) as FrameLayout?
        val sortCodeView = ViewBindings.findChildViewById<View>(inflate, ResourceIds.sortCodeView) as FormInputView?
        val textView = ViewBindings.findChildViewById<View>(inflate, ResourceIds.title) as TextView?

        if (accountNameView == null || accountNumberView == null || description == null || title == null || dragHandle == null || ibanView == null || button == null || frameLayout == null || sortCodeView == null || textView == null) {
            // Names only the first missing view in this order. For example, if ibanView and
            // sortCodeView are both missing, the message reports ibanView.
            val i = if (accountNameView == null) ResourceIds.accountNameView else if (accountNumberView == null) ResourceIds.accountNumberView else if (description == null) ResourceIds.bankDetailsDescription else if (title == null) ResourceIds.bankDetailsTitle else if (dragHandle == null) ResourceIds.dragHandle else if (ibanView == null) ResourceIds.ibanView else if (button == null) ResourceIds.linkBankAccountButton else if (frameLayout == null) ResourceIds.linkBankAccountButtonContainer else if (sortCodeView == null) ResourceIds.sortCodeView else ResourceIds.title
            // getResourceName returns the full "package:type/entry" name, which is what the
            // message shows.
            throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(i)))
        }
        // The description, titles and drag handle must exist but are not stored. The cast fails if
        // the layout's root is not a CoordinatorLayout.
        viewBinding = LayoutVariantBinding(inflate as CoordinatorLayout, accountNameView, accountNumberView, ibanView, button, frameLayout, sortCodeView, 13)

        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment instance
        // lives on, for example on the back stack.
        viewBinding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val bankAccountViewModel = getBankAccountViewModel()
        val kycSaver = kycTier1ViewModel.value
        val kycSession = transferViewModel.value
        val value = kycLazy.value
        // Both view models are assigned before the KYC is posted, so they are in place when it
        // arrives.
        bankAccountViewModel.kycSaver = kycSaver
        bankAccountViewModel.kycSession = kycSession
        val kyc = AccountCopier.toTransferKyc(value)
        // postValue hands the value to the main thread later and not during this call.
        bankAccountViewModel.transferKyc.postValue(kyc)
        val countryCode = kyc.countryCode.tag as String?
        val bankAccountSettings = kyc.validBankAccounts.get(countryCode ?: "")
        // Each missing link leads to null: no settings for the country, no input style list, or an
        // empty list.
        val inputStyle = if (bankAccountSettings != null) bankAccountSettings.inputStyle else null
        val firstInputStyle = if (inputStyle != null) inputStyle.firstOrNull() else null
        // A null first style gives -1. For example, a country with no entry in validBankAccounts
        // posts true through the else branch; only a style mapped to case 2 posts false.
        when (if (firstInputStyle == null) -1 else InputStyleSwitchMap.`$SwitchMap$com$peldarex$android$core$common$entity$wallet$InputStyle`[firstInputStyle.ordinal]) {
            1 -> bankAccountViewModel.validation.postValue(true)
            2 -> bankAccountViewModel.validation.postValue(false)
            else -> bankAccountViewModel.validation.postValue(true)
        }

        // Observing with the view's lifecycle owner removes these observers at onDestroyView, the
        // same point where binding becomes null.
        getBankAccountViewModel().transferKycView.observe(getViewLifecycleOwner(), FunctionObserver(BankSheetCallbackHandler(this, 3), 25))
        getBankAccountViewModel().stateView.observe(getViewLifecycleOwner(), FunctionObserver(BankSheetCallbackHandler(this, 4), 25))
        getBankAccountViewModel().validationView.observe(getViewLifecycleOwner(), FunctionObserver(BankSheetCallbackHandler(this, 5), 25))

        val binding = viewBinding!!
        val ibanView = binding.thirdView as FormInputView
        // Each field gets its own handler index, and the handler receives every changed value.
        ibanView.setOnValueChanged(BankSheetCallbackHandler(this, 0))
        val sortCodeView = binding.sixthView as FormInputView
        sortCodeView.setOnValueChanged(BankSheetCallbackHandler(this, 1))
        val accountNumberView = binding.secondView as FormInputView
        accountNumberView.setOnValueChanged(BankSheetCallbackHandler(this, 2))
        // Brings up a numeric keyboard for the account number.
        accountNumberView.setInputType(InputType.TYPE_CLASS_NUMBER)
        val maskTextWatcher = MaskTextWatcher()
        maskTextWatcher.delimiterIndex = -1
        sortCodeView.binding.valueEditText.addTextChangedListener(maskTextWatcher)
        val digitsOrHyphenFilter = DigitsOrHyphenFilter()
        val sortCodeEditText = sortCodeView.binding.valueEditText
        // Appends the filter to the ones already set, such as any from the layout, instead of
        // replacing them, since setFilters replaces the whole array.
        sortCodeEditText.setFilters(sortCodeEditText.getFilters() + digitsOrHyphenFilter)
        val button = binding.fourthView as ShparkleButton
        run {
            val context = button.getContext()
            val lifecycleOwner = if (context is LifecycleOwner) context else null
            // Taps on the link button within 2000 ms of one that passed are dropped, so a double
            // tap starts one request.
            val disposable = button.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(ViewClickConsumer(1, button, this))
            bindToLifecycle(disposable, lifecycleOwner)
        }
    }
}
