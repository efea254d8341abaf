/*
 * Maps either a remote wallet container to a Wallet or a RemoteSubscriptionTier to a
 * SubscriptionTier, chosen once per instance by kind. The same five generic mapper slots serve
 * both modes, and each mode casts every slot it uses to a different concrete mapper type. The
 * mappers passed at construction must therefore match kind, or mapping fails with a
 * ClassCastException. Nested parts are delegated to these mappers, and missing pieces become
 * defaults, empty lists or null.
 */
package wallet.mapper

import app.mapper2.PremiumBadgeMapper
import app.mapper2.SubscriptionMapper
import app.parcel.switchmap.RemoteEntityMapper as KycMapper
import app.mapper.EntityMapper
import app.mapper.RemoteEntityMapper
import app.mapper.RemoteMapper
import app.resources5.Mapper
import app.requests.RemoteKYCContainer
import app.requests.RemoteWalletContainer
import com.peldarex.android.core.common.entity.Helpcenter
import com.peldarex.android.core.common.entity.iap.Feature
import com.peldarex.android.core.common.entity.iap.Footer
import com.peldarex.android.core.common.entity.iap.Header
import com.peldarex.android.core.common.entity.iap.PremiumBadge
import com.peldarex.android.core.common.entity.iap.Subscription
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.Transaction
import com.peldarex.android.core.common.entity.wallet.Wallet
import com.peldarex.android.core.network.entity.RemoteSubscriptionTier

/**
 * In wallet mode the slots must be, in order, an EntityMapper for balance, the KycMapper alias, a
 * BankAccountMapper, an EntityMapper for the help center and a TransactionMapper. In tier mode
 * they must be a SubscriptionMapper, two RemoteMappers for header and features, a
 * PremiumBadgeMapper and a RemoteEntityMapper for the footer.
 */
class WalletOrSubscriptionTierMapper(

        private val primaryMapper: Mapper<Any, Any>,
        private val secondaryMapper: Mapper<Any, Any>,
        private val tertiaryMapper: Mapper<Any, Any>,
        private val quaternaryMapper: Mapper<Any, Any>,
        private val quinaryMapper: Mapper<Any, Any>,

        /**
         * This value controls the behavior of this instance.
         * If the value is [WALLET], the mapping is from a remote wallet container to a wallet.
         * Any other value maps a remote subscription tier to a subscription tier.
         */
        private val kind: Int
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Any = when (kind) {
        WALLET -> {
            wallet(objectToMap)
        }
        else -> {
            subscriptionTier(objectToMap)
        }
    }

    private fun subscriptionTier(input: Any): Any {
        val subscriptionTier = input as RemoteSubscriptionTier

        // Each missing part falls back: subscription, header and footer to default instances,
        // features and badges to empty lists, and the reference id to an empty string; the first
        // argument is a fixed string.
        return SubscriptionTier(
                "com.example.android",
                subscriptionTier.subscription?.let { (primaryMapper as SubscriptionMapper).map(it) as Subscription } ?: Subscription(),
                subscriptionTier.referenceSubscriptionId ?: "",
                subscriptionTier.header?.let { (secondaryMapper as RemoteMapper).map(it) as Header } ?: Header(),
                subscriptionTier.features?.map { (tertiaryMapper as RemoteMapper).map(it) as Feature } ?: listOf(),
                subscriptionTier.marketingBadges?.map { (quaternaryMapper as PremiumBadgeMapper).map(it) as PremiumBadge } ?: listOf(),
                subscriptionTier.footer?.let { (quinaryMapper as RemoteEntityMapper).map(it) as Footer } ?: Footer()
        )
    }

    private fun wallet(input: Any): Wallet {
        val remoteWalletContainer = input as RemoteWalletContainer

        val remoteWallet = remoteWalletContainer.remoteWallet

        // Only balance gets a default, while kyc, bank account and help center stay null when
        // absent. KYC mapping wraps the remote KYC with the container's valid bank accounts and
        // countries, and total and offset are copied from remoteInfo.
        return Wallet(
                remoteWallet.balance?.let { (primaryMapper as EntityMapper).map(it) as Balance } ?: Balance(),
                remoteWallet.kyc?.let { (secondaryMapper as KycMapper).map(RemoteKYCContainer(remoteKYC = it, validBankAccounts = remoteWalletContainer.validBankAccounts, validCountries = remoteWalletContainer.validCountries)) as KYC },
                remoteWallet.bankAccount?.let { (tertiaryMapper as BankAccountMapper).map(it) as BankAccount },
                remoteWallet.helpcenter?.let { (quaternaryMapper as EntityMapper).map(it) as Helpcenter },
                (remoteWallet.list ?: listOf()).map { (quinaryMapper as TransactionMapper).map(it) as Transaction },
                remoteWalletContainer.remoteInfo.total,
                remoteWalletContainer.remoteInfo.offset
        )
    }

    companion object {

        /**
         * Zero selects wallet mapping, and any other kind selects subscription tier mapping.
         */
        const val WALLET = 0x00
    }
}
