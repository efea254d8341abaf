// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the OpenBanking payment settings; no payment is made with it.
package com.adyen.checkout.openbanking

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.issuerlist.IssuerListViewType

@Parcelize
class OpenBankingConfiguration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val amount: Amount? = null,
    val viewType: IssuerListViewType? = null,
    val hideIssuerLogos: Boolean? = null,
    val isSubmitButtonVisible: Boolean? = null,
    val genericActionConfiguration: GenericActionConfiguration? = null,
) : Configuration
