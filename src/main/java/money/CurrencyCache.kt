package money

import java.util.Currency

/**
 * The default currency once it is resolved (see CallbackAdapter.defaultCurrency); shared by every
 * caller for the life of the process.
 */
object CurrencyCache {
    @JvmStatic
    var current: Currency? = null
}
