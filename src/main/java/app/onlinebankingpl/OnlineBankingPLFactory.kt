/*
 * Supplies the Polish online-banking details to the shared IssuerListFactory, which is given the
 * component class, the app component and the ad request service. These details are where the
 * configuration is stored, which countries are served, and how to build the payment method, the
 * component and its state.
 */
package app.onlinebankingpl

import app.ads.AdRequestService
import app.components.AppComponent
import app.issuerlist.IssuerListComponentDelegate
import app.issuerlist.IssuerListFactory
import com.peldarex.android.core.network.ItemRemoteRepository
import app.payments.PaymentComponent
import checkout.actions.ShippingAddressRepository
import checkout.state.CheckoutState
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration

class OnlineBankingPLFactory(adRequestService: AdRequestService, appComponent: AppComponent) : IssuerListFactory<
    OnlineBankingPLConfiguration,
    OnlineBankingPLComponentState,
    OnlineBankingPLComponent,
    OnlineBankingPLPaymentMethod
>(OnlineBankingPLComponent::class.java, appComponent, adRequestService) {

    // Returns null when no configuration is stored under onlineBanking_PL; a stored value of
    // another type throws ClassCastException.
    override fun createConfiguration(checkoutConfiguration: CheckoutConfiguration): OnlineBankingPLConfiguration? =
        checkoutConfiguration.getConfiguration("onlineBanking_PL") as OnlineBankingPLConfiguration?

    override fun getSupportedCountries(): List<String> = OnlineBankingPLComponent.SUPPORTED_BANK_ACCOUNT_COUNTRIES

    // Returns a new, empty payment method object on every call.
    override fun createPaymentMethod(): OnlineBankingPLPaymentMethod = OnlineBankingPLPaymentMethod()

    override fun createComponent(
        componentDelegate: IssuerListComponentDelegate,
        shippingAddressRepository: ShippingAddressRepository,
        itemRemoteRepository: ItemRemoteRepository,
        checkoutState: CheckoutState,
    ): PaymentComponent {
        // The delegate and the three dependencies are handed to the component unchanged.
        return OnlineBankingPLComponent(
            componentDelegate,
            shippingAddressRepository,
            itemRemoteRepository,
            checkoutState
        )
    }

    override fun createComponentState(
        data: PaymentComponentData<OnlineBankingPLPaymentMethod>,
        isInputValid: Boolean,
        isReady: Boolean
    ): OnlineBankingPLComponentState {
        // The state only wraps the data together with the input-valid and ready flags.
        return OnlineBankingPLComponentState(data, isInputValid, isReady)
    }
}
