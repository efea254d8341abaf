package app.resources7

import app.compat.ViewUtils
import java.math.BigDecimal

// Every mode formats the amount the same way
class BalanceFormatter(private val viewModel: BuyNowWalletViewModel, mode: Int) : (BigDecimal) -> Any {
    /**
     * Passes the wallet balance currency when there is one, plus the view model's currency code.
     */
    override fun invoke(input: BigDecimal) = ViewUtils.formatCurrencyOrDefault(
        input,
        viewModel.wallet?.balance?.currency,
        viewModel.currency.currencyCode
    )
}
