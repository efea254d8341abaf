/*
 * Drives the wallet screen: it keeps the current WalletState, the three balance figures and the
 * screen's loading, empty, error, reset and list flags as LiveData, and fetches transaction pages
 * and card data through RxJava. initialize(true) puts the screen into a loading state with zero
 * balances and a new WalletState, while initialize(false) wipes everything through clearState and
 * then starts both loads. Each load subscribes on the io scheduler and its subscription joins one
 * CompositeDisposable, which onCleared disposes so results stop being delivered once the ViewModel
 * is gone.
 */
package com.peldarex.elisa.wallet

import B9.CardDataSource
import D8.CardRepository
import J5.WalletState
import L3.AddressCountryPredicate
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import N9.ResponseMapper
import N9.WalletConsumer
import N9.WalletLiveDataMapper
import N9.WalletMapFunction
import N9.WalletRepository
import V5.PingSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.peldarex.elisa.core.entity.Adyen
import com.peldarex.elisa.core.entity.wallet.Balance
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.Currency
import app.resources5.BuyNowSettingsRepository
import app.account.AccountRepository

class WalletViewModel(
	val walletRepository: WalletRepository,
	cardRepository: CardRepository,
	val schedulers: SchedulerProvider,
	val buyNowRepository: BuyNowSettingsRepository,
	val accountRepository: AccountRepository,
	val pingSettings: PingSettings,
	val currency: Currency
) : ViewModel() {

	/**
	 * Null until initialize(true) seeds it and set back to null by clearState;
	 * loadMoreTransactions reads its offset and total to decide whether and where to request the
	 * next page.
	 */
	var walletState: WalletState? = null
	var adyen: Adyen? = null
	/**
	 * Initialised from the CardRepository passed in and never reassigned, so the cast back to
	 * CardRepository in loadAccount cannot fail.
	 */
	val cardSource: CardDataSource = cardRepository

	/**
	 * Holds the subscriptions from both loads; once onCleared disposes it, RxJava disposes any
	 * disposable added later straight away.
	 */
	val disposables = CompositeDisposable()

	val balanceLiveData = MutableLiveData<BigDecimal>()

	val pendingBalanceLiveData = MutableLiveData<BigDecimal>()

	val reservedBalanceLiveData = MutableLiveData<BigDecimal>()

	val loadingLiveData = MutableLiveData<Boolean>()

	val refreshingLiveData = MutableLiveData<Boolean>()

	val stateLiveData = MutableLiveData<List<Any>>()

	val emptyLiveData = MutableLiveData<Boolean>()

	val errorLiveData = MutableLiveData<Boolean>()

	val resetLiveData = MutableLiveData<Boolean>()

	val pageLiveData = MutableLiveData<Boolean>()

	val moreLiveData = MutableLiveData<Boolean>()

	/**
	 * These aliases point at the same LiveData objects as above, not copies, so a write through
	 * either name is seen through both.
	 */
	val loadingView: MutableLiveData<Boolean> = loadingLiveData
	val refreshingView: MutableLiveData<Boolean> = refreshingLiveData
	val stateView: MutableLiveData<List<Any>> = stateLiveData
	val emptyView: MutableLiveData<Boolean> = emptyLiveData
	val errorView: MutableLiveData<Boolean> = errorLiveData
	val pageView: MutableLiveData<Boolean> = pageLiveData
	val moreView: MutableLiveData<Boolean> = moreLiveData
	val resetView: MutableLiveData<Boolean> = resetLiveData

	/**
	 * Derived with LiveData.map, each using the same mapper type with a different int; like any
	 * map result, the mapper only runs while the derived LiveData is observed.
	 */
	val balanceData = balanceLiveData.map(WalletLiveDataMapper(this, 2))
	val pendingBalanceData = pendingBalanceLiveData.map(WalletLiveDataMapper(this, 0))
	val reservedBalanceData = reservedBalanceLiveData.map(WalletLiveDataMapper(this, 1))

	/**
	 * Uses setValue throughout, so this must be called on the main thread.
	 */
	fun initialize(resetState: Boolean) {
		if (resetState) {
			resetLiveData.value = true
			errorLiveData.value = false
			loadingLiveData.value = true
			emptyLiveData.value = false
			refreshingLiveData.value = false
			val zero = BigDecimal.ZERO
			balanceLiveData.value = zero
			pendingBalanceLiveData.value = zero
			reservedBalanceLiveData.value = zero
			val settings = pingSettings
			val currencyCode: String
			// UK gives GBP, AT or DE gives EUR, any other market uses the injected currency.
			if (settings.isUkMarket()) {
				currencyCode = "GBP"
			} else {
				// A null combinedSettings gives a null countryCode, which matches neither AT nor
				// DE, so such a market falls back to the injected currency.
				if ("AT" != settings.settingsProvider.combinedSettings?.countryCode) {
					if ("DE" != settings.settingsProvider.combinedSettings?.countryCode) {
						currencyCode = currency.currencyCode
					} else {
						currencyCode = "EUR"
					}
				} else {
					currencyCode = "EUR"
				}
			}
			val balance = Balance(currencyCode, zero, zero)
			walletState = WalletState(balance, null, null, null, emptyList(), 0, 0)
		} else {
			// clearState runs first so loadMoreTransactions sees a null state and requests from
			// offset 0 instead of continuing an old page.
			clearState()
			loadMoreTransactions()
			loadAccount()
		}
	}

	fun loadMoreTransactions() {
		val state = walletState
		// Nothing left to load once the next page would start past the total
		if (state != null && state.offset + 20 >= state.total) {
			return
		}
		// Pages are 20 long. Example: offset 40 and total 100 give 60 < 100, so the request starts
		// at 60; offset 40 and total 55 give 60 >= 55, so nothing is requested.
		val offset = if (state != null) state.offset + 20 else 0
		val repository = walletRepository
		// The injected schedulers must be an IoSchedulerProvider or this cast throws
		// ClassCastException; there is no observeOn, so the consumers run on whatever thread the
		// source emits on.
		val subscribe = repository.api.getTransactions(offset, 20)
			.map(WalletMapFunction(repository, 0))
			.subscribeOn((schedulers as IoSchedulerProvider).io())
			.doOnSubscribe(WalletConsumer(this, 1))
			.subscribe(WalletConsumer(this, 2), WalletConsumer(this, 3))
		disposables.add(subscribe)
	}

	fun clearState() {
		walletState = null
		emptyLiveData.value = false
		loadingLiveData.value = false
		refreshingLiveData.value = false
		val zero = BigDecimal.ZERO
		balanceLiveData.value = zero
		pendingBalanceLiveData.value = zero
		reservedBalanceLiveData.value = zero
		stateLiveData.value = emptyList()
		errorLiveData.value = false
		resetLiveData.value = false
	}

	fun postHasBalance(hasBalance: Boolean) {
		val mutableLiveData = loadingLiveData
		// postValue is used in both branches, so this may be called from a background thread.
		if (!hasBalance) {
			val payout = walletState?.balance?.payout
			// BigDecimal.compareTo returns 1 only when payout is above zero and ignores scale, so
			// 0.00 counts as not positive; a missing state or balance passes null on to orFalse.
			val positive: Boolean? = if (payout != null) payout.compareTo(BigDecimal.ZERO) == 1 else null
			mutableLiveData.postValue(LifecycleDisposables.orFalse(positive))
		} else {
			mutableLiveData.postValue(false)
		}
	}

	fun loadAccount() {
		// Carries the same IoSchedulerProvider cast precondition as loadMoreTransactions, and its
		// subscription is tracked so onCleared stops it.
		val subscribe = (cardSource as CardRepository).loadCards()
			.flatMap(AddressCountryPredicate(this, 12))
			.map(ResponseMapper.INSTANCE)
			.subscribeOn((schedulers as IoSchedulerProvider).io())
			.doOnSubscribe(WalletConsumer(this, 4))
			.subscribe(WalletConsumer(this, 5), WalletConsumer(this, 6))
		disposables.add(subscribe)
	}

	public override fun onCleared() {
		super.onCleared()
		// dispose, unlike clear, leaves the composite unusable, so this instance cannot start
		// further loads that stay alive.
		disposables.dispose()
	}
}
