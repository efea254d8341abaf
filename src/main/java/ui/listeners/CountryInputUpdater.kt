package ui.listeners

import countries.CountryModel
import countryinput.CountryInputData
import zenlerio.ZenleRioInputData

// Copies the selected country code into the input data chosen by kind
class CountryInputUpdater(val country: CountryModel, val kind: Int) : (Any?) -> Unit {

    /**
     * Kind 0 expects ZenleRioInputData and any other kind expects CountryInputData. A null or
     * mismatched input throws on the cast.
     */
    override fun invoke(inputData: Any?) {
        when (kind) {
            0 -> {
                val zenleRioInputData = inputData as ZenleRioInputData
                zenleRioInputData.countryCode = country.countryCode
            }
            else -> {
                val countryInputData = inputData as CountryInputData
                countryInputData.countryCode = country.countryCode
            }
        }
    }
}
