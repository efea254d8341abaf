/*
 * Builds the drop-in view model from state kept in a SavedStateHandle, with the hosting activity's
 * intent extras as default arguments. create merges the checkout configuration, optional session
 * details and the drop-in configuration into one DropInSettings. It then sets the names of payment
 * methods that have overridden information, and wires a checkout repository and an analytics
 * manager before constructing DropInViewModel. The device locale is captured when the factory is
 * built and is used only when no shopper locale exists.
 */
package app.payment.dropin

import analytics.AnalyticsManagerFactory
import analytics.DropInAnalyticsSource
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.CheckoutRepository
import api.CheckoutService
import checkoutparams.AnalyticsParams
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.internal.ui.model.DropInPaymentMethodInformation
import com.adyen.checkout.sessions.core.internal.data.model.SessionDetails
import dropinmodel.DropInSettings
import network.EndpointResolver
import session.SessionParamsFactory
import java.util.Locale
import androidx.core.os.ConfigurationCompat

class DropInViewModelFactory(activity: ComponentActivity) :
    AbstractSavedStateViewModelFactory(activity, activity.intent.extras) {

    /**
     * First entry of the configuration's locale list, falling back to Locale.getDefault() when the
     * list is empty.
     */
    val deviceLocale: Locale = ConfigurationCompat.getLocales(activity.resources.configuration)[0] ?: Locale.getDefault()

    val application: Application = activity.application

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val savedState = DropInSavedStateHandleContainer(handle)
        // Throws IllegalArgumentException when the handle holds no checkout configuration.
        val configuration: CheckoutConfiguration = requireNotNull(savedState.checkoutConfiguration)
        val sessionDetails: SessionDetails? = savedState.sessionDetails
        // Without session details every session value below is null, so each setting falls back to
        // the configuration.
        val sessionParams = if (sessionDetails != null) SessionParamsFactory.create(sessionDetails) else null
        val deviceLocale = this.deviceLocale
        val dropInConfiguration = configuration.getConfiguration("DROP_IN_CONFIG_KEY") as DropInConfiguration?

        // Values from the session take precedence over the checkout configuration.
        val shopperLocale = configuration.shopperLocale ?: sessionParams?.shopperLocale
        // Locale order is configuration shopper locale, then session shopper locale, then device
        // locale; e.g. configuration null and session fr_FR gives fr_FR.
        val locale = shopperLocale ?: deviceLocale
        val environment: Environment = sessionParams?.environment ?: configuration.environment
        val configurationClientKey = configuration.clientKey
        val clientKey = sessionParams?.clientKey ?: configurationClientKey
        val analyticsConfiguration: AnalyticsConfiguration? = configuration.analyticsConfiguration
        // Environment, client key and amount prefer the session, but analytics params always take
        // the configuration's client key, even when a session key is used.
        val analyticsParams = AnalyticsParams(analyticsConfiguration, configurationClientKey)
        val amount: Amount? = sessionParams?.amount ?: configuration.amount
        // Without a drop-in configuration the preselected stored method is shown and the list is
        // not skipped.
        val preselectedEnabled = dropInConfiguration?.showPreselectedStoredPaymentMethod ?: true
        val listSkipped = dropInConfiguration?.skipListWhenSinglePaymentMethod ?: false
        // Stored-method removal takes the session flag, else the drop-in configuration flag, else
        // false.
        val removalEnabled = sessionParams?.removeStoredEnabled ?: dropInConfiguration?.isRemovingStoredPaymentMethodsEnabled ?: false
        val additionalData: Bundle? = dropInConfiguration?.additionalDataForDropInService
        val overriddenInformation: Map<String, DropInPaymentMethodInformation> =
            dropInConfiguration?.overriddenPaymentMethodInformation ?: emptyMap()

        val dropInSettings = DropInSettings(
            locale,
            environment,
            clientKey,
            analyticsParams,
            amount,
            preselectedEnabled,
            listSkipped,
            removalEnabled,
            additionalData,
            overriddenInformation,
        )

        // Renames the payment methods whose type has overridden information.
        for ((paymentMethodType, information) in overriddenInformation) {
            // Every method whose type matches an overridden entry gets its name from
            // information.a; e.g. an entry for "scheme" renames all methods of that type. A null
            // response or method list renames nothing.
            val response: PaymentMethodsApiResponse? = savedState.paymentMethodsApiResponse
            val paymentMethods = response?.paymentMethods
            if (paymentMethods != null) {
                paymentMethods
                    .filter { it.type == paymentMethodType }
                    .forEach { method: PaymentMethod -> method.name = information.a }
            }
        }

        // Methods with a null type are dropped, and a missing response gives an empty list.
        val paymentMethodTypes = savedState.paymentMethodsApiResponse?.paymentMethods?.mapNotNull { it.type }
            ?: emptyList()
        // The endpoint follows the settings' environment, which prefers the session's.
        val endpoint = EndpointResolver.resolve(dropInSettings.environment)
        val checkoutService = CheckoutService(endpoint)
        val checkoutRepository = CheckoutRepository(checkoutService)
        val analyticsSource = DropInAnalyticsSource(paymentMethodTypes)
        val sessionId = savedState.sessionDetails?.a
        val analyticsManager = AnalyticsManagerFactory.create(
            dropInSettings.shopperLocale,
            dropInSettings.environment,
            dropInSettings.clientKey,
            dropInSettings.analyticsParams,
            true,
            dropInSettings.amount,
            application,
            analyticsSource,
            sessionId,
        )
        // modelClass is not consulted; every call returns a DropInViewModel cast to T.
        return DropInViewModel(savedState, checkoutRepository, analyticsManager, dropInSettings) as T
    }
}
