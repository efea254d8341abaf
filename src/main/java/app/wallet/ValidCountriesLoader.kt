package app.wallet

import collectors.KycFlowCollector
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import flows.ViewModelFlowAction
import qf.z_2

internal suspend fun KycTier1ViewModel.loadValidCountries(kyc: TransferKYC) {
    // Countries are requested for the code from pingSettings, and each result is collected
    // together with kyc.
    z_2(countryRepo.getCountries(pingSettings.getCountryCode()), ViewModelFlowAction(this, null, 7))
        .collect(KycFlowCollector(6, kyc, this))
}
