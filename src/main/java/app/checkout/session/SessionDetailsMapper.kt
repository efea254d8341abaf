/*
 * Converts a sessions SessionDetails into the app's SessionSetupConfig in one pass. It reads the
 * nested setup settings, rebuilds the installment options as InstallmentOptionsModel values,
 * parses an optional locale and passes the other details fields through by position.
 */
package app.checkout.session

import com.adyen.checkout.core.Environment
import com.adyen.checkout.sessions.core.internal.data.model.SessionDetails
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import com.adyen.checkout.core.AdyenLogger as Logger
import sessionsetup.InstallmentConfig
import sessionsetup.InstallmentOptionsModel
import sessionsetup.SessionSetupConfig
import java.util.Locale

object SessionDetailsMapper {

    /**
     * A null settings object does not stop the mapping: every setting read from it becomes null,
     * but an InstallmentConfig is still built, so the result always holds a non-null
     * InstallmentConfig.
     */
    fun toSessionConfig(details: SessionDetails): SessionSetupConfig {
        val environment: Environment = details.h
        val setupConfig = details.f

        val enableStoreDetails = setupConfig?.enableStoreDetails

        // Keys are kept as they are, and a null entry becomes a model whose three fields are all
        // null rather than being dropped from the map.
        val installmentMap = setupConfig?.installmentOptions?.mapValues { (_, installmentModel) ->
            InstallmentOptionsModel(
                installmentModel?.plans,
                installmentModel?.preselectedValue,
                installmentModel?.values
            )
        }
        val showInstallmentAmount = setupConfig?.showInstallmentAmount

        val installmentConfig = InstallmentConfig(
            showInstallmentAmount,
            installmentMap
        )

        val showRemovePaymentMethodButton = setupConfig?.showRemovePaymentMethodButton

        val session = SessionSetupConfig(
            environment,
            details.i,
            enableStoreDetails,
            installmentConfig,
            showRemovePaymentMethodButton,
            details.c,
            details.e,
            details.g?.let { localeTag ->
                runCatching { Locale.forLanguageTag(localeTag) }.getOrElse {
                    // Runs only when details.g is non-null and parsing throws. The failure is
                    // logged at ERROR and turns into a null locale, so the rest of the config is
                    // still built.
                    val level = LogLevel2.ERROR
                    if (Logger.logger.shouldLog(level)) {
                        // Log tag is the simple name of this class, prefixed with "CO."
                        val fullClassName = SessionDetailsMapper::class.java.name
                        // Trace: app.checkout.session.SessionDetailsMapper has no '$' and no Kt
                        // suffix, so the tag becomes CO.SessionDetailsMapper.
                        val outerClassName = fullClassName.substringBefore('$')
                        val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
                        val tag = "CO." + if (simpleClassName.isNotEmpty()) {
                            simpleClassName.removeSuffix("Kt")
                        } else {
                            fullClassName
                        }
                        Logger.logger.log(level, tag, "Failed to parse sessions locale $localeTag", null)
                    }
                    null
                }
            }
        )
        return session
    }
}
