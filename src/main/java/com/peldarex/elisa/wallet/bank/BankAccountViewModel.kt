/*
 * Holds the bank-account form for the bottom sheet as LiveData, along with the account and
 * input-style values the sheet observes. The sheet assigns kycTier1InputViewModel and
 * transferViewModel after creation, and applyBankAccount uses them to pass a chosen BankAccount on
 * into KYC and transfer state.
 */
package com.peldarex.elisa.wallet.bank

import app.compat.SchedulerProvider
import R9.BankAccountFormState
import X4.SavedLocationRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.wallet.BankAccount
import com.peldarex.elisa.wallet.tier1.KYCTier1InputViewModel
import com.peldarex.elisa.wallet.transfer.TransferViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import k9.BankAccountRepository

class BankAccountViewModel(
	val bankAccountRepository: BankAccountRepository,
	val settingsRepository: SavedLocationRepository,
	val schedulers: SchedulerProvider
) : ViewModel() {

	var kycTier1InputViewModel: KYCTier1InputViewModel? = null
	var transferViewModel: TransferViewModel? = null

	val disposables = CompositeDisposable()

	val accountLiveData = MutableLiveData<Any>()

	val detailsLiveData = MutableLiveData<BankAccountFormState>()

	val inputStyleLiveData = MutableLiveData<Boolean>()

	val accountView: MutableLiveData<Any> = accountLiveData
	val detailsView: MutableLiveData<BankAccountFormState> = detailsLiveData
	val inputStyleView: MutableLiveData<Boolean> = inputStyleLiveData

	fun getDetails(): BankAccountFormState {
		val bankAccountFormState = detailsLiveData.value
		// The fallback is a new form that is not stored, so each call returns a fresh object and
		// edits to it are lost while detailsLiveData is still empty.
		return bankAccountFormState ?: BankAccountFormState()
	}

	public override fun onCleared() {
		super.onCleared()
		// clear, unlike dispose, leaves the composite usable for later subscriptions.
		disposables.clear()
	}

	companion object {

		@JvmStatic
		fun applyBankAccount(bankAccountViewModel: BankAccountViewModel, bankAccount: BankAccount) {
			// Does nothing until detailsLiveData holds a value; the fields are written into the
			// existing form object, so detailsLiveData itself is not set again, and KYC then
			// receives the updated form while the transfer KYC gets the account before
			// populateBankAccount runs.
			val details = bankAccountViewModel.detailsView.value
			if (details != null) {
				details.uuid.value = bankAccount.uuid
				details.accountNumber.value = bankAccount.accountNumber
				details.sortCode.value = bankAccount.sortCode
				details.iban.value = bankAccount.iban
				details.label.value = bankAccount.label
				details.status.value = bankAccount.status
				val kycViewModel = bankAccountViewModel.kycTier1InputViewModel
				if (kycViewModel != null) {
					kycViewModel.applyKyc(details)
				}
				val transferViewModel = bankAccountViewModel.transferViewModel
				if (transferViewModel != null) {
					val kyc = transferViewModel.kyc
					if (kyc != null) {
						kyc.bankAccount = bankAccount
					}
					transferViewModel.populateBankAccount()
				}
			}
		}
	}
}
