/*
 * Builds either a Google Pay configuration or a card configuration, choosing by kind. Both draw on
 * settings held by ConfigurationBase: locale, environment, client key, analytics, amount and an
 * action configuration builder. The caller sets firstOption and secondOption before calling
 * createConfiguration, and each kind casts them to different types.
 */
package card.config;

import app.listeners2.ConfigurationBase;

import com.adyen.checkout.action.core.GenericActionConfiguration;
import com.adyen.checkout.card.CardConfiguration;
import com.adyen.checkout.components.core.Amount;
import com.adyen.checkout.components.core.AnalyticsConfiguration;
import com.adyen.checkout.components.core.internal.Configuration;
import com.adyen.checkout.core.Environment;
import com.adyen.checkout.googlepay.GooglePayConfiguration;

import java.util.Locale;

public final class ConfigurationFactory extends ConfigurationBase
{
    public final int kind;

    /**
     * For kind 0 this must be a String, otherwise a Boolean; a mismatched type throws
     * ClassCastException when createConfiguration runs.
     */
    public Object firstOption;
    /**
     * For kind 0 an Integer, otherwise a Boolean; a null value passes through either cast
     * unchanged.
     */
    public Object secondOption;

    /**
     * Instantiates a new Configuration factory.
     *
     * @param environment environment to use
     * @param clientKey   clientKey to use
     * @param kind        0 builds a Google Pay configuration, any other value a card configuration
     */
    public ConfigurationFactory(Environment environment, String clientKey, int kind) {
        super(environment, clientKey);
        this.kind = kind;
    }

    /**
     * Builds configuration from the provided data.
     *
     * @return the appropriate configuration.
     */
    @Override
    public final Configuration createConfiguration() {
    	// Only kind 0 selects Google Pay; every other value, including negatives, falls through to
    	// the card branch.
    	switch(kind)
	    {
		    case 0:
		    {
			    // Every argument not set here is passed as null, and the action configuration
			    // comes from calling build() on the shared builder each time.
			    return new GooglePayConfiguration(
					    (Locale) locale,
					    (Environment) environment,
					    (String) clientKey,
					    (AnalyticsConfiguration) analyticsConfiguration,
					    (String) firstOption,
					    (Integer) secondOption,
					    (Amount) amount,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    (GenericActionConfiguration) actionConfigurationBuilder.build()
			    );
		    }

		    default:
		    {
			    // Here firstOption and secondOption fill two Boolean slots separated by nulls, so
			    // their positions in this argument list matter.
			    return new CardConfiguration(
					    (Locale) locale,
					    (Environment) environment,
					    (String) clientKey,
					    (AnalyticsConfiguration) analyticsConfiguration,
					    (Amount) amount,
					    null,
					    (Boolean) firstOption,
					    null,
					    null,
					    (Boolean) secondOption,
					    null,
					    null,
					    null,
					    null,
					    null,
					    null,
					    (GenericActionConfiguration) actionConfigurationBuilder.build()
			    );
		    }
	    }
    }
}
