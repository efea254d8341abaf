/*
 * Builds the payment flow component used for qrCode actions. createComponent derives component
 * parameters from the checkout configuration, the application's locale and the shared
 * dependencies. From their common params it builds an HTTP client for the configured environment
 * and a config holder that carries the client key. It passes these, with a new store holder,
 * mapper and registry, to CheckoutPaymentComponent. The saved state handle goes both to the
 * component and to its StateHandleStore.
 */
package checkout.components

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.checkout.common.CheckoutDependencies
import app.checkout.common.CommonParamsHolder
import app.checkout.common.from
import app.components.ComponentDependencies
import app.dispatch.ResponseMapper
import app.http.FingerprintMapper
import app.launch.LaunchResultHandler
import app.locale.LocaleProvider
import app.registry.ComponentRegistry
import checkout.api.ComponentConfigHolder
import checkout.api.ConfigWrapper
import checkout.payment.CheckoutPaymentComponent
import checkout.state.StateHandleStore
import checkout.state.StoreHolder
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.action.Action
import payments.actions.PaymentFlowActions
import payments.components.ActionComponentFactory

internal class CheckoutComponentFactory(
    private val config: LaunchResultHandler,
    private val dependencies: CheckoutDependencies,
    private val localeProvider: LocaleProvider,
) : ActionComponentFactory {

    /**
     * Matches only the exact type string qrCode; any other type, including a null one, gives
     * false.
     */
    override fun canHandleAction(action: Action): Boolean {
        return listOf("qrCode").contains(action.type)
    }

    /**
     * Accepts every action as a redirect, whatever its type.
     */
    override fun canHandleRedirect(action: Action): Boolean { return true }

    override fun createComponent(
        checkoutConfiguration: CheckoutConfiguration, savedStateHandle: SavedStateHandle,
        application: Application
    ): PaymentFlowActions {
        val componentParams = from(
            checkoutConfiguration,
            localeProvider.from(application), dependencies, null
        )
        val commons = componentParams.commonParams
        val commonParamsHolder = CommonParamsHolder(commons)
        // The client depends only on the environment in the common params, so changing the
        // environment in the configuration changes the endpoint the component talks to.
        val httpClient = FingerprintMapper.create(commons.environment)
        val componentDependencies = ComponentConfigHolder(
            config = ConfigWrapper(httpClient),
            componentSetting = commons.clientKey)
        return CheckoutPaymentComponent(
            StoreHolder(), savedStateHandle, commonParamsHolder,
            componentDependencies, ResponseMapper(), ComponentRegistry(),
            StateHandleStore(savedStateHandle), ComponentDependencies(), config)
    }
}
