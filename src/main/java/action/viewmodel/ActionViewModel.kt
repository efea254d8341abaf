/*
 * Wraps a RedirectDelegate in a view model and exposes the delegate's outputData as its state
 * flow. At construction it starts the delegate in viewModelScope. When cleared, it logs a debug
 * entry and then forwards onCleared to the delegate. A companion Factory provider is built with
 * null arguments and a fresh ActionEventSource.
 */
package action.viewmodel

import action.provider.ActionComponentProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imageload.ComponentOwner
import checkout.state.ActionComponentEventHandler
import checkout.state.DelegateProvider
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as Logger
import payment.redirect.RedirectDelegate
import text.ActionEventSource

internal class ActionViewModel(
    override val delegate: RedirectDelegate,
    actionComponentEventHandler: ActionComponentEventHandler
) : ViewModel(), DelegateProvider<Nothing?>, ComponentOwner {

    val outputData = delegate.outputData

    override fun stateFlow() = outputData

    init {
        // Starting in init ties the delegate's work to viewModelScope, which is cancelled once the
        // view model is cleared.
        delegate.initialize(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        val level = LogLevel.DEBUG
        // The level is checked first, so the tag string is built only when debug logging is
        // enabled.
        if (Logger.logger.shouldLog(level)) {
            // Tag is "CO." followed by the simple class name without a "Kt" suffix
            val fullName = ActionViewModel::class.java.name
            // For "action.viewmodel.ActionViewModel" nothing follows a '$', the last segment is
            // "ActionViewModel", and the tag becomes "CO.ActionViewModel".
            val outerName = fullName.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else fullName
            Logger.logger.log(level, tag, "onCleared", null)
        }
        // The delegate is cleared after the log entry is written.
        delegate.onCleared()
    }

    companion object {
        @JvmField
        val Factory = ActionComponentProvider(null, null, ActionEventSource())
    }
}
