/*
 * Binds a Boleto payment flow, a generic action delegate and a result binder to one ViewModel
 * lifetime. Their two state flows are merged once in viewModelScope and exposed through getState.
 * The delegate and result callbacks are forwarded to the action-handling component. Construction
 * starts all three collaborators in viewModelScope, and onCleared logs at debug level and then
 * clears them in the same order.
 */
package app.checkout.res

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.mergeViewFlows
import app.imageload.ComponentOwner
import app.listeners2.ActionHandlingComponent
import app.listeners2.ResultListener
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import app.payments.ComponentDelegate
import checkout.actions.CheckoutActionDelegate
import checkout.state.AvailabilityChecker
import checkout.state.DelegateHolder
import checkout.state.PaymentState
import checkout.state.ResultBinder
import kotlinx.coroutines.flow.Flow
import calmetia.checkout.flow.CheckoutBoletoFlow

class BoletoViewModel(
        private val boletoDelegate: CheckoutBoletoFlow,
        private val genericActionDelegate: CheckoutActionDelegate,
        private val actionHandlingComponent: ActionHandlingComponent,
        private val componentEventHandler: ResultBinder
) : ViewModel(),
        DelegateHolder,
        ComponentOwner,
        AvailabilityChecker,
        ResultListener {

    /**
     * Property initializers and init blocks run in declaration order, so the merged flow exists
     * before the delegates are initialized.
     */
    private val state = mergeViewFlows(
            viewModelScope,
            boletoDelegate.state(),
            genericActionDelegate.state()
    )

    init {
        boletoDelegate.initialize(viewModelScope)
        genericActionDelegate.initialize(viewModelScope)
        componentEventHandler.initialize(viewModelScope)
    }

    /**
     * Read through on each access, so it follows whatever delegate the action-handling component
     * holds at that moment.
     */
    override val delegate: ComponentDelegate
        get() = actionHandlingComponent.delegate

    override fun getState(): Flow<PaymentState> = state

    override fun onResult(callback: () -> Unit) =
            actionHandlingComponent.onResult(callback)

    override fun isAvailable(): Boolean = boletoDelegate.isAvailable()

    companion object {
        val INITIAL_STATE = PaymentState()

        val BOLETO_PAYMENT_TYPES = listOf(
                "boletobancario",
                "boletobancario_bancodobrasil",
                "boletobancario_bradesco",
                "boletobancario_hsbc",
                "boletobancario_itau",
                "boletobancario_santander",
                "primeiropay_boleto"
        )
    }

    override fun onCleared() {
        super.onCleared()

        val level = LogLevel2.DEBUG
        // The tag is built only when debug output is enabled; for this class it comes out as
        // CO.BoletoViewModel.
        if (LogConfig.logger.shouldLog(level)) {
            // Tag is "CO." plus the simple class name, falling back to the full name
            val fullClassName = BoletoViewModel::class.java.name
            val outerClassName = fullClassName.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
            LogConfig.logger.log(level, tag, "onCleared", null)
        }

        // Clearing order matches the initialization order in init.
        boletoDelegate.onCleared()
        genericActionDelegate.onCleared()
        componentEventHandler.onCleared()
    }
}
