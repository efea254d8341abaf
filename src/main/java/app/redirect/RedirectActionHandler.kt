/*
 * Builds the component that handles redirect actions. canHandleAction accepts only the types
 * "redirect" and "nativeRedirect". createComponent assembles a RedirectPaymentFlow from params
 * derived from the configuration and the shopper locale, the saved state handle, an event tracker
 * chosen by environment and the constructor's payments repository.
 */
package app.redirect

import K0.SavedStateStore
import checkout.state.StoreHolder
import L0.AdRequestService
import analytics.EventTracker
import R0.ActionComponentFactory
import S0.PaymentFlowActions
import S2.RedirectPaymentFlow
import T0.AppComponent
import T0.ComponentParamsFactory
import T0.ParamsWrapper
import Z0.AppConfigs
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import text.ActionEventSource
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.action.Action
import m3.ActionStateMapper

class RedirectActionHandler(
    private val paymentsRepository: AdRequestService?,
    private val configRepository: AppComponent?,
    private val localeProvider: ActionEventSource,
) : ActionComponentFactory {

    override fun canHandleAction(action: Action): Boolean = action.type in listOf("redirect", "nativeRedirect")

    /**
     * Returns true for any action without inspecting it.
     */
    override fun canHandleRedirect(action: Action): Boolean = true

    override fun createComponent(
        checkoutConfiguration: CheckoutConfiguration,
        savedStateHandle: SavedStateHandle,
        application: Application,
    ): PaymentFlowActions {
        // The shopper locale comes from localeProvider for this application, and no suggested
        // locale is passed.
        val componentParams = ComponentParamsFactory.create(
            checkoutConfiguration = checkoutConfiguration,
            shopperLocale = localeProvider.create(application),
            configRepository = configRepository,
            suggestedShopperLocale = null
        )

        // Only the common part of the built params is carried into the flow.
        val _componentParams = ParamsWrapper(
            commonComponentParams = componentParams.commonComponentParams,
        )

        // The same SavedStateHandle is passed both directly and wrapped in a SavedStateStore, and
        // the tracker's config is looked up from the params' environment.
        return RedirectPaymentFlow(
            actionStateMapper = ActionStateMapper(),
            _componentParams = _componentParams,
            _savedStateHandle = savedStateHandle,
            _savedStateStore = SavedStateStore(savedStateHandle),
            _eventTracker = EventTracker(AppConfigs.appConfigFor(componentParams.commonComponentParams.environment)),
            paymentsRepository = paymentsRepository,
            coroutineInterceptor = StoreHolder(),
        )
    }
}
