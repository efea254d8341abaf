package com.adyen.checkout.onlinebankingpl

import issuers.IssuerListBinding
import android.content.Context
import android.util.AttributeSet
import com.adyen.checkout.components.model.payments.request.OnlineBankingPLPaymentMethod
import com.adyen.checkout.issuerlist.IssuerListRecyclerView

/**
 * This class displays a list of issuers in a recycler view to select which issuer will be used to perform the
 * payment.
 */
class OnlineBankingPLRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IssuerListRecyclerView<OnlineBankingPLPaymentMethod, IssuerListBinding>(context, attrs, defStyleAttr)
