/*
 * Ties an action delegate's lifetime to a view model. The init block hands the view model's
 * coroutine scope to the delegate. onCleared logs at debug level and then clears the delegate. The
 * delegate and its view flow are exposed through the provider and owner interfaces.
 */
package app.actionviewmodel

import adyen.ach.ids.ActionComponentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashapp.pay.voucher.ActionDelegate
import cashapp.pay.voucher.ActionDelegateImpl
import checkout.state.ActionComponentEventHandler
import checkout.state.DelegateProvider
import app.imageload.ComponentOwner
import components.ComponentDelegate
import text.ActionEventSource
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as Logger

class ActionViewModel(
    delegate: ActionDelegate,
    actionComponentEventHandler: ActionComponentEventHandler,
) : ViewModel(), DelegateProvider, ComponentOwner {
    init {
        (delegate as ActionDelegateImpl).initialize(viewModelScope)
    }

    override val scope
        get() = (delegate as ActionDelegateImpl).viewFlow

    override val delegate: ComponentDelegate<*, *> = delegate

    override fun onCleared() {
        super.onCleared()
        val level = LogLevel.DEBUG
        if (Logger.logger.shouldLog(level)) {
            // The tag drops the package and any nested-class part after '$', then a trailing "Kt".
            // For this class it yields "CO.ActionViewModel".
            Logger.logger.log(level, "CO.${ActionViewModel::class.java.getName().substringBefore('$').substringAfterLast('.').let { if (it.isNotEmpty()) it.removeSuffix("Kt") else ActionViewModel::class.java.getName() }}", "onCleared", null)
        }
        (delegate as ActionDelegateImpl).onCleared()
    }

    companion object {
        @JvmField
        val DEFAULT_STATE: ActionComponentState = ActionComponentState(null, null, ActionEventSource())
    }
}
