/*
 * Builds an action configuration from the locale, environment, client key, analytics and amount
 * held by the base builder, plus a mutable map of extra configurations that callers fill before
 * calling build.
 */
package app.checkout.action

import checkout.state.BaseConfigBuilder
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment

class ActionConfigBuilder(environment: Environment, clientKey: String?) :
    BaseConfigBuilder(environment, clientKey) {

    val extras = hashMapOf<String, Configuration>()

    override fun build(): Configuration =
        GenericActionConfiguration(locale, environment, clientKey, analyticsConfiguration, amount, extras)
}
