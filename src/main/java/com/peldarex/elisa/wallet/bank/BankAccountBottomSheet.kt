/*
 * Shows a bank-details form in a fully expanded bottom sheet and connects it to three view models.
 * onCreateView builds the view binding by looking up each required child view in turn.
 * onViewCreated then hands the KYC and transfer view models to BankAccountViewModel, seeds its
 * form state from the KYC value and picks an input style from per-country settings. It also wires
 * LiveData observers, field callbacks, the sort code watcher and filter, the toolbar and the link
 * button. binding is only set between onCreateView and onDestroyView, so everything that
 * dereferences it with !!, updateLinkButton included, must run while the view exists.
 */
package com.peldarex.elisa.wallet.bank

import app.watchlist3.FunctionObserver
import L2.PointOfSaleBottomSheetBinding
import com.peldarex.android.R.id as IdRes
import com.peldarex.android.R.layout as LayoutRes
import com.peldarex.android.R.string as StringRes2
import com.peldarex.android.R.style as StyleRes
import O9.BankAccountBottomSheetCallback
import O9.BankAccountFactoryProducer
import app.registry.DefaultProvider
import O9.InputStyleMappings
import O9.KycFactoryProducer
import O9.OwnerStoreProducer
import O9.TransferFactoryProducer
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import c7.BackAction
import com.bumptech.glide.b
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldarex.elisa.core.entity.settings.BankAccountSettings
import com.peldarex.elisa.core.entity.wallet.InputStyle
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.elisa.custom.views.FormInputView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.wallet.tier1.KYCTier1InputViewModel
import com.peldarex.elisa.wallet.transfer.TransferViewModel
import db.LifecycleDisposables
import g8.SingleClickConsumer
import i8.ProfileViewModelFactory
import java.util.Arrays
import java.util.concurrent.TimeUnit
import k9.BankAccountRepository
import l6.FragmentClickListener
import m6.SortCodeInputFilter
import m6.SortCodeTextWatcher

class BankAccountBottomSheet : Hilt_BankAccountBottomSheet() {

	/**
	 * Set in onCreateView and nulled in onDestroyView so the fragment does not keep the view tree
	 * after the view is gone.
	 */
	var binding: PointOfSaleBottomSheetBinding? = null
	/**
	 * Created on first access through the lazy; getBankAccountViewModel returns this same instance
	 * on every call.
	 */
	val bankAccountViewModelLazy: Lazy<BankAccountViewModel> = createViewModelLazy(
		BankAccountViewModel::class,
		OwnerStoreProducer(this, 0),
		ProfileViewModelFactory(this, 13),
		BankAccountFactoryProducer(this)
	)
	val kycViewModelLazy: Lazy<KYCTier1InputViewModel> = createViewModelLazy(
		KYCTier1InputViewModel::class,
		OwnerStoreProducer(this, 1),
		ProfileViewModelFactory(this, 14),
		KycFactoryProducer(this)
	)
	val transferViewModelLazy: Lazy<TransferViewModel> = createViewModelLazy(
		TransferViewModel::class,
		OwnerStoreProducer(this, 2),
		ProfileViewModelFactory(this, 15),
		TransferFactoryProducer(this)
	)
	/**
	 * Its value must be a KYC, because onViewCreated casts it and would throw ClassCastException
	 * otherwise.
	 */
	val kyc = lazy(BackAction(this, 25))
	val defaultLazy = lazy(DefaultProvider.INSTANCE)

	override fun getTheme(): Int {
		return StyleRes.DiscoverBottomSheetTheme
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val bottomSheetDialog = BottomSheetDialog(requireContext(), StyleRes.DiscoverBottomSheetTheme)
		// 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded rather than
		// at its peek height.
		bottomSheetDialog.behavior.state = 3
		return bottomSheetDialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(LayoutRes.fragment_bank_account, container, false)
		// id always holds the last ID looked up, so when a lookup returns null the exception below
		// names exactly that view; the lookups run in this fixed order and stop at the first
		// missing one, e.g. if only sortCodeView were absent, the message would carry its resource
		// name.
		var id = IdRes.accountNameView
		val accountNameView = ViewBindings.findChildViewById<FormInputView>(view, id)
		if (accountNameView != null) {
			id = IdRes.accountNumberView
			val accountNumberView = ViewBindings.findChildViewById<FormInputView>(view, id)
			if (accountNumberView != null) {
				id = IdRes.appBarLayout
				val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id)
				if (appBarLayout != null) {
					id = IdRes.bankDetailsDescription
					val bankDetailsDescription = ViewBindings.findChildViewById<TextView>(view, id)
					if (bankDetailsDescription != null) {
						id = IdRes.bankDetailsTitle
						val bankDetailsTitle = ViewBindings.findChildViewById<TextView>(view, id)
						if (bankDetailsTitle != null) {
							id = IdRes.container
							val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
							if (contentContainer != null) {
								id = IdRes.ibanView
								val ibanView = ViewBindings.findChildViewById<FormInputView>(view, id)
								if (ibanView != null) {
									id = IdRes.linkBankAccountButton
									val linkBankAccountButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
									if (linkBankAccountButton != null) {
										id = IdRes.linkBankAccountButtonContainer
										val linkBankAccountButtonContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
										if (linkBankAccountButtonContainer != null) {
											id = IdRes.sortCodeView
											val sortCodeView = ViewBindings.findChildViewById<FormInputView>(view, id)
											if (sortCodeView != null) {
												id = IdRes.toolbar
												val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
												if (toolbar != null) {
													// The layout's root must be a FrameLayout or this
													// cast throws.
													val root = view as FrameLayout
													binding = PointOfSaleBottomSheetBinding(
														root, accountNameView, accountNumberView, appBarLayout,
														bankDetailsDescription, bankDetailsTitle, contentContainer, ibanView,
														linkBankAccountButton, linkBankAccountButtonContainer, sortCodeView,
														toolbar
													)
													b.k(root)
													val currentBinding = binding!!
													return currentBinding.rootView as FrameLayout
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		// Reached only when a required view is missing, failing view creation outright instead of
		// returning a partial binding.
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val bankAccountViewModel = getBankAccountViewModel()
		val kycViewModel = kycViewModelLazy.value
		val transferViewModel = transferViewModelLazy.value
		val value = kyc.value as KYC
		// Both references must be set before applyBankAccount runs, since it silently skips
		// whichever one is still null.
		bankAccountViewModel.kycTier1InputViewModel = kycViewModel
		bankAccountViewModel.transferViewModel = transferViewModel
		val formState = BankAccountRepository.createFormState(value)
		// postValue delivers later on the main thread, so detailsLiveData can still be empty right
		// after this line; the rest of this method reads formState directly rather than the
		// LiveData.
		bankAccountViewModel.detailsLiveData.postValue(formState)
		val country = formState.country.value as String?
		val countryKey = country ?: ""
		val bankAccountSettings = formState.settingsByCountry.get(countryKey) as BankAccountSettings?
		val inputStyle: List<InputStyle>? = bankAccountSettings?.inputStyle
		val style: InputStyle? = inputStyle?.firstOrNull()
		// Branch index of the style in the compiled mapping, -1 when no style is set
		val branch = if (style == null) -1 else InputStyleMappings.`$SwitchMap$com$peldarex$elisa$core$entity$wallet$InputStyle`[style.ordinal]
		val inputStyleLiveData = bankAccountViewModel.inputStyleLiveData
		// Only branch 2 posts false; branch 1, any other branch and -1 all post true, so a country
		// without settings or with an empty inputStyle list gets true, and only the first listed
		// style is considered.
		if (branch != 1) {
			if (branch != 2) {
				inputStyleLiveData.postValue(true)
			} else {
				inputStyleLiveData.postValue(false)
			}
		} else {
			inputStyleLiveData.postValue(true)
		}

		val detailsView = getBankAccountViewModel().detailsView
		// Observed with viewLifecycleOwner, so these observers are removed when the view's
		// lifecycle ends instead of outliving the view.
		detailsView.observe(viewLifecycleOwner, FunctionObserver(BankAccountBottomSheetCallback(this, 0), 7))
		val accountView = getBankAccountViewModel().accountView
		accountView.observe(viewLifecycleOwner, FunctionObserver(BankAccountBottomSheetCallback(this, 1), 7))
		val inputStyleView = getBankAccountViewModel().inputStyleView
		inputStyleView.observe(viewLifecycleOwner, FunctionObserver(BankAccountBottomSheetCallback(this, 2), 7))

		val pointOfSaleBottomSheetBinding = binding!!
		(pointOfSaleBottomSheetBinding.accountNameView as FormInputView).setOnValueChanged(BankAccountBottomSheetCallback(this, 3))
		val sortCodeView = pointOfSaleBottomSheetBinding.sortCodeView as FormInputView
		sortCodeView.setOnValueChanged(BankAccountBottomSheetCallback(this, 4))
		val accountNumberView = pointOfSaleBottomSheetBinding.accountNumberView as FormInputView
		accountNumberView.setOnValueChanged(BankAccountBottomSheetCallback(this, 5))
		accountNumberView.setInputType(2)

		// The watcher and filter are attached to the inner input of sortCodeView, not to the
		// FormInputView itself.
		sortCodeView.binding.input.addTextChangedListener(SortCodeTextWatcher())
		val inputFilter = SortCodeInputFilter()
		val sortCodeInput: TextView = sortCodeView.binding.input
		val filters = sortCodeInput.filters
		val oldLength = filters.size
		// The existing filters are copied and the sort code filter is appended, so filters already
		// on the input stay active; e.g. with one filter present the new array has length 2 and
		// SortCodeInputFilter lands at index 1.
		val newFilters = Arrays.copyOf(filters, oldLength + 1)
		newFilters[oldLength] = inputFilter
		sortCodeInput.filters = newFilters

		val currentBinding = binding!!
		(currentBinding.toolbar as Toolbar).setNavigationOnClickListener(FragmentClickListener(this, 17))
		val linkButton = currentBinding.linkBankAccountButton as ShparkleButton
		val timeUnit = TimeUnit.MILLISECONDS
		val context = linkButton.context
		// Null when the button's context is not a LifecycleOwner, and that null is what
		// disposeWith receives.
		val owner: LifecycleOwner? = if (context is LifecycleOwner) context else null
		val disposable = org.bouncycastle.asn1.cryptopro.a.d(linkButton, 2000L, timeUnit)
			.subscribe(SingleClickConsumer(14, linkButton, this))
		// The click subscription is tied to owner, derived from the button's context, not to this
		// fragment's viewLifecycleOwner.
		LifecycleDisposables.disposeWith(disposable, owner)
	}

	fun getBankAccountViewModel(): BankAccountViewModel {
		return bankAccountViewModelLazy.value
	}

	companion object {

		@JvmStatic
		fun updateLinkButton(bankAccountBottomSheet: BankAccountBottomSheet, linking: Boolean) {
			val pointOfSaleBottomSheetBinding = bankAccountBottomSheet.binding!!
			val shparkleButton = pointOfSaleBottomSheetBinding.linkBankAccountButton as ShparkleButton
			val text: String
			if (linking) {
				text = bankAccountBottomSheet.getString(StringRes2.linking_account)
			} else {
				text = bankAccountBottomSheet.getString(StringRes2.link_bank_account)
			}
			shparkleButton.setText(text)
			shparkleButton.setEnabled(!linking)
			shparkleButton.setLoading(linking)
		}
	}
}
