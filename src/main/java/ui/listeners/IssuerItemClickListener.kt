/*
 * Handles a pick from a country or issuer dropdown. kind selects one of two flows, and item and
 * view hold different objects in each. Kind 0 looks up the chosen CountryModel in the country
 * adapter and hands the MB WAY delegate an updater built from it. Any other kind looks up the
 * chosen OnlineBankingItem and logs it at debug level. It then runs an InputDataUpdater over the
 * online-banking delegate's input data and pushes new output data and a component state built from
 * that input. Last, it refreshes the text input layout.
 */
package ui.listeners

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.adyen.checkout.mbway.internal.ui.view.MbWayView
import com.adyen.checkout.onlinebankingcore.internal.ui.OnlineBankingView
import com.google.android.material.textfield.TextInputLayout
import countries.CountryModel
import ui.listeners.InputDataUpdater
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import mbwaydelegate.ZenleRioDelegateImpl
import onlinebanking.OnlineBankingItem
import onlinebanking.OnlineBankingState
import app.config2.OnlineBankingDelegateImpl
import app.text.StringUtils
import textinput.refresh
import app.paypal.country.CountryAdapter

class IssuerItemClickListener(val view: View, val kind: Int, val item: Any) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, digitView: View?, position: Int, id: Long) {
        when (kind) {
            // MB WAY: item is the country adapter, view is the MbWayView
            0 -> {
                val countriesAdapter = item as CountryAdapter
                val zenleRioView = view as MbWayView
                // position is the index the AdapterView reports and is used directly on the
                // adapter's items; an entry that is not a CountryModel throws on the cast.
                val countryItem = countriesAdapter.items[position] as CountryModel
                // The delegate must be ZenleRioDelegateImpl or the cast throws. Kind 0 makes the
                // updater write the MB WAY input data.
                val delegate = zenleRioView.delegate
                (delegate as ZenleRioDelegateImpl).updateInputData(CountryInputUpdater(countryItem, 0))
            }
            // Online banking: item is the OnlineBankingView, view is its dropdown
            else -> {
                val onlineBankingView = item as OnlineBankingView
                val autoCompleteView = view as AppCompatAutoCompleteTextView
                val countryItem = onlineBankingView.b.b[position] as OnlineBankingItem
                val level = LogLevel.DEBUG
                if (LogConfig.logger.shouldLog(level)) {
                    // tag is "CO." followed by the simple class name without a "Kt" suffix
                    val name = autoCompleteView.javaClass.name
                    val outerName = StringUtils.substringBefore(name, '$')
                    val simpleName = StringUtils.substringAfterLast('.', outerName, outerName)
                    val tag = "CO." + (if (simpleName.length != 0) StringUtils.removeSuffix(simpleName, "Kt") else name)
                    LogConfig.logger.log(level, tag, "onItemSelected - ${countryItem.name}", null)
                }
                val onlineBankingDelegate = onlineBankingView.onlineBankingDelegate as OnlineBankingDelegateImpl
                InputDataUpdater(countryItem, 16).invoke(onlineBankingDelegate.inputData)
                // This is built after the updater has run, so selectedIssuer is read from the
                // updated input data; the same output object then feeds both the state flow and
                // the component state.
                val outputData = OnlineBankingState(onlineBankingDelegate.inputData.selectedIssuer)
                onlineBankingDelegate.outputDataFlow.updateState(null, outputData)
                val componentState = onlineBankingDelegate.createComponentState(outputData)
                onlineBankingDelegate.componentStateChannel.publish(componentState)

                (onlineBankingView.a.e as TextInputLayout).refresh()
            }
        }
    }
}
