/*
 * Holds the wallet screen's state (balances, transactions, KYC and payout flags) in mutable
 * LiveData that is exposed read-only. refreshWallet(true) fills in an empty wallet in a currency
 * chosen by country and loads nothing. refreshWallet(false) resets everything through clearState,
 * starts paging transactions with loadNextPage and, in parallel, refreshes the account to work out
 * the KYC requirements. Each loaded page goes through postWallet, which replaces the balances and
 * appends that page's transactions. Payout availability needs both the wallet's payout balance and
 * the account's KYC-pending flag, so it is recomputed whenever either of them arrives.
 */
package app.resources7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.handlers.ActionHandler
import app.item.phone.PhoneNumberForm as WalletRepository
import account.loadWallet
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.ping.SettingsManager
import app.resources5.BuyNowSettingsRepository
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Adyen
import com.peldarex.android.core.common.entity.KYCTier
import com.peldarex.android.core.common.entity.wallet.Wallet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class BuyNowWalletViewModel(
    private val walletRepository: WalletRepository,
    private val accountRepository: ActionHandler,
    internal val buyNowRepository: BuyNowSettingsRepository,
    private val pingSettings: SettingsManager,
    internal val currency: Currency
) : ViewModel() {

    /**
     * The sum of the payout and pending balances, set in postWallet.
     */
    private val balanceTotal = MutableLiveData<BigDecimal>()
    val payoutBalance = MutableLiveData<BigDecimal>()
    private val pendingBalance = MutableLiveData<BigDecimal>()
    private val payoutEnabled = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val transactions = MutableLiveData<List<Any>>()
    /**
     * The last page loaded. Its offset and totalItems drive paging, and its currency drives
     * formatting. Null means no page has loaded, so the next load starts at offset 0.
     */
    var wallet: Wallet? = null
    /**
     * Kept from the last account refresh so that postWallet can recompute payoutEnabled when a
     * page arrives later.
     */
    private var adyen: Adyen? = null
    /**
     * The running page load. It blocks a second load from starting and is cancelled by clearState.
     */
    private var pageJob: Job? = null
    /**
     * Set to true when a page or article load fails, and reset to false by clearState and by
     * refreshWallet(true).
     */
    internal val refreshing = MutableLiveData<Boolean>()
    private val kycPending = MutableLiveData<Boolean>()
    private val busy = MutableLiveData<Boolean>()
    private val kycResult = MutableLiveData<StatusResult<KycRequirement>>()
    private val kycMessage = MutableLiveData<Int>()
    val payoutEnabledLive: LiveData<Boolean> = payoutEnabled
    val loadingLive: LiveData<Boolean> = loading
    val transactionsLive: LiveData<List<Any>> = transactions
    val refreshingLive: LiveData<Boolean> = refreshing
    val kycPendingLive: LiveData<Boolean> = kycPending
    val kycResultLive: LiveData<StatusResult<KycRequirement>> = kycResult
    val kycMessageLive: LiveData<Int> = kycMessage
    val busyLive: LiveData<Boolean> = busy
    // The balances as the screen shows them: prices in the wallet's currency (else the given one).
    val balanceTotalLive: LiveData<String> = balanceTotal.map { formatAmount(it) }
    val payoutBalanceLive: LiveData<String> = payoutBalance.map { formatAmount(it) }
    val pendingBalanceLive: LiveData<String> = pendingBalance.map { formatAmount(it) }

    /**
     * An empty currency string on the wallet counts as absent. The wallet is read when the mapped
     * value is delivered, not when the amount was posted.
     */
    private fun formatAmount(amount: BigDecimal): String =
        app.compat.formatCurrencyOrDefault(amount, wallet?.balance?.currency?.ifEmpty { null }, currency.currencyCode)

    /**
     * Both tiers are checked before either one alone, so {TIER_2, TIER_3} gives
     * KYC_TIER_2_AND_3_REQUIRED, not TIER_2 alone. A non-empty set that holds neither tier posts
     * nothing.
     */
    private fun postKycRequirements(adyen: Adyen) {
        if (adyen.kycRequired.isEmpty()) {
            this.kycResult.postValue(StatusResult(LoadState.SUCCESS, null))
        } else if (adyen.kycRequired.contains(KYCTier.TIER_2) && adyen.kycRequired.contains(KYCTier.TIER_3)) {
            this.kycResult.postValue(StatusResult(LoadState.SUCCESS, KycRequirement.KYC_TIER_2_AND_3_REQUIRED))
        } else if (adyen.kycRequired.contains(KYCTier.TIER_2)) {
            this.kycResult.postValue(StatusResult(LoadState.SUCCESS, KycRequirement.KYC_TIER_2_REQUIRED))
        } else if (adyen.kycRequired.contains(KYCTier.TIER_3)) {
            this.kycResult.postValue(StatusResult(LoadState.SUCCESS, KycRequirement.KYC_TIER_3_REQUIRED))
        }
    }

    private fun postWallet(wallet: Wallet) {
        // Assigned before any balance is posted, so formatAmount and postPayoutEnabled see this
        // page's currency and payout.
        this.wallet = wallet
        this.loading.postValue(java.lang.Boolean.valueOf(false))
        // For example, payout 12.50 and pending 3.00 give a total of 15.50.
        this.balanceTotal.postValue(wallet.balance.payout.add(wallet.balance.pending))
        this.payoutBalance.postValue(wallet.balance.payout)
        this.pendingBalance.postValue(wallet.balance.pending)
        // Skipped until the account refresh has stored adyen. That refresh calls postPayoutEnabled
        // itself when it finishes.
        adyen?.let {
            postPayoutEnabled(it.kycVerificationPending)
        }
        val allTransactions = ArrayList<Any>()
        // Read at once, so the pages already shown are kept and this page is added after them.
        // clearState empties the list, so a new refresh starts over.
        val currentTransactions = this.transactions.value
        if (currentTransactions != null) {
            allTransactions.addAll(currentTransactions)
        }
        allTransactions.addAll(wallet.transactions)
        this.transactions.postValue(allTransactions)
    }

    fun refreshWallet(clearState: Boolean) {
        if (clearState) {
            // Shows an empty wallet in the local currency without loading anything
            this.busy.value = true
            this.kycPending.value = false
            this.payoutEnabled.value = true
            this.refreshing.value = false
            this.loading.value = false
            this.balanceTotal.value = BigDecimal.ZERO
            this.payoutBalance.value = BigDecimal.ZERO
            this.pendingBalance.value = BigDecimal.ZERO
            // GB gives GBP, the country codes AT and DE give EUR, and any other country falls back
            // to the currency of the device's default locale.
            this.wallet = Wallet.emptyWallet(if (this.pingSettings.isGbCountry()) {
                "GBP"
            } else if ("AT" == this.pingSettings.settingsProvider.combinedSettings?.countryCode) {
                "EUR"
            } else if ("DE" == this.pingSettings.settingsProvider.combinedSettings?.countryCode) {
                "EUR"
            } else {
                Currency.getInstance(Locale.getDefault()).currencyCode
            })
            return
        }
        // Must run first: it cancels any running page job and sets wallet to null, so loadNextPage
        // is not blocked by its guard and starts again at offset 0.
        clearState()
        loadNextPage()
        // Runs alongside the first page load, so either may finish first.
        viewModelScope.launch {
            try {
                var adyen: Adyen? = (accountRepository.refreshAccount() as Account).adyen
                // A missing adyen is replaced with a default Adyen so that the steps below still
                // run.
                if (adyen == null) {
                    adyen = Adyen(false, emptyList(), null, false)
                }
                // Stored for postWallet, which needs the pending flag for pages that arrive after
                // this point.
                this@BuyNowWalletViewModel.adyen = adyen
                postKycRequirements(adyen)
                val kycVerificationPending = adyen.kycVerificationPending
                val kycTier = adyen.kycTier
                kycPending.postValue(kycVerificationPending)
                // A message is posted only while verification is pending, and tier 3 has its own
                // string.
                if (kycVerificationPending) {
                    if (kycTier == KYCTier.TIER_3) {
                        kycMessage.postValue(StringResources.account_verification_pending_kyc3)
                    } else {
                        kycMessage.postValue(StringResources.account_verification_pending)
                    }
                }
                // Covers the case where the wallet page arrived before the account did.
                postPayoutEnabled(adyen.kycVerificationPending)
            } catch (throwable: Throwable) {
                // Any failure in the account refresh reaches the screen as an ERROR result
                // carrying the extracted errors.
                kycResult.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        errors = CommonUtils.getErrors(
                                throwable
                            ).toMutableList()
                    )
                )
            }
        }
    }

    // Pages of 20 transactions; stops once the total has been reached
    fun loadNextPage() {
        // Only one page loads at a time, and a call made while one is running is dropped.
        if (pageJob?.isActive == true) return
        // For example, a wallet at offset 20 asks for offset 40.
        val offset = if (this.wallet != null) this.wallet!!.offset + 20 else 0
        // With offset 20 and totalItems 45, 40 < 45 so a page loads. At offset 40, 60 ≥ 45 and
        // paging stops.
        if (this.wallet == null || (this.wallet!!.offset + 20) < this.wallet!!.totalItems) {
            pageJob = viewModelScope.launch {
                try {
                    this@BuyNowWalletViewModel.loading.value = true
                    // The result goes through postWallet, which also sets loading back to false.
                    postWallet((walletRepository::loadWallet)(offset))
                } catch (throwable: Throwable) {
                    // Rethrown so that cancelling through clearState is not treated as a failed
                    // load.
                    if (throwable is CancellationException) throw throwable
                    loading.postValue(false)
                    refreshing.postValue(true)
                }
            }
        }
    }

    /**
     * Cancels paging and puts every value back to its start state, with busy false and payout off.
     */
    fun clearState() {
        pageJob?.cancel()
        pageJob = null
        wallet = null
        refreshing.value = false
        payoutEnabled.value = false
        loading.value = false
        balanceTotal.value = BigDecimal.ZERO
        payoutBalance.value = BigDecimal.ZERO
        pendingBalance.value = BigDecimal.ZERO
        transactions.value = emptyList()
        kycPending.value = false
        busy.value = false
    }

    /**
     * Enabled only when KYC is not pending and the payout is above zero. A null wallet gives
     * false.
     */
    fun postPayoutEnabled(isKycPending: Boolean) {
        payoutEnabled.postValue(if (isKycPending) {
            false
        } else {
            (wallet?.balance?.payout?.let { it.compareTo(BigDecimal.ZERO) == 1 }) ?: false
        }
        )

    }
}
