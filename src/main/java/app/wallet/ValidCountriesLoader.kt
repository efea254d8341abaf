/*
 * Collects the country flow for pingSettings' country code, with nulls dropped and errors handed
 * to ViewModelFlowAction. Each value is passed to MultiStepCollector along with kyc.
 */
package app.wallet

import app.ralrivio.MultiStepCollector
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import flows.ViewModelFlowAction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun KycTier1ViewModel.loadValidCountries(kyc: TransferKYC) {
    countryRepo.countryFlow(pingSettings.getCountryCode()).filterNotNull().catch<Any?>(ViewModelFlowAction(this, null, 7))
        .collect(MultiStepCollector(6, kyc, this))
}
