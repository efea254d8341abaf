/*
 * Looks up a Currency by ISO code in Currency.getCurrencies(), throwing CheckoutException when the
 * code is null, empty, absent or mapped to null.
 */
package app.payments;

import adyen.ach.ids.StringUtils;

import com.adyen.checkout.core.exception.CheckoutException;

public final class CurrencyResolver {
    public static final Currency findCurrency(String isoCode) {
        if (isCurrencySupported(isoCode)) {
            Currency currency = (Currency) Currency.getCurrencies().get(isoCode);
            if (currency != null) {
                return currency;
            }
            // Reached only when the map contains the key but its value is null.
            throw new CheckoutException("Currency not found.", null);
        }
        throw new CheckoutException(StringUtils.concat("Currency ", isoCode, " not supported"), null);
    }

    public static final boolean isCurrencySupported(String isoCode) {
        // Null and empty codes are rejected before the map is queried.
        if (isoCode != null && isoCode.length() > 0 && Currency.getCurrencies().containsKey(isoCode)) {
            return true;
        }
        return false;
    }
}
