/*
 * Wraps a StateDelegate in a ViewModel that exposes the delegate and its view stream, and ties the
 * delegate's action handling to the ViewModel's lifetime. The delegate must be a
 * StateDelegateImpl, as each cast here assumes. The action handler is registered with
 * viewModelScope in init and removed in onCleared after a debug log line.
 */
package app.checkout.resources

import actionprovider.ActionComponentProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.state.ActionComponentEventHandler
import checkout.state.DelegateProvider
import delegates.ComponentDelegate
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import providerdefaults.ProviderDefaults
import statedelegate.StateDelegate
import statedelegate.StateDelegateImpl
import streams.ValueStream
import app.text.StringUtils
import uicommon.ViewFlowProvider

class ActionViewModel(
    private val delegate: StateDelegate,
    actionComponentEventHandler: ActionComponentEventHandler
) : ViewModel(), DelegateProvider, ViewFlowProvider {

    /**
     * This initializer runs before the init block, so a delegate of another type throws
     * ClassCastException here first.
     */
    private val stateFlow = (delegate as StateDelegateImpl).viewFlow

    override fun getViewFlow(): ValueStream<*> {
        return stateFlow
    }

    init {
        (delegate as StateDelegateImpl).registerActionHandler(viewModelScope)
    }

    override fun getDelegate(): ComponentDelegate = delegate

    override fun onCleared() {
        val level = LogLevel.DEBUG
        if (LogConfig.logger.shouldLog(level)) {
            // tag is "CO." followed by the simple class name without a "Kt" suffix
            val name = ActionViewModel::class.java.name
            val outerName = StringUtils.substringBefore(name, '$')
            val simpleName = StringUtils.substringAfterLast('.', outerName, outerName)
            // For example, ActionViewModel, which has no '$' part and no Kt suffix, gives the tag
            // CO.ActionViewModel.
            val tag = "CO." + (if (simpleName.length != 0) StringUtils.removeSuffix(simpleName, "Kt") else name)
            LogConfig.logger.log(level, tag, "onCleared", null)
        }
        super.onCleared()
        (delegate as StateDelegateImpl).removeActionHandler()
    }

    companion object {
        @JvmField
        val PROVIDER = ActionComponentProvider(null, null, ProviderDefaults())
    }
}
