/*
 * Holds the settings for a 3DS2 component. Each shared ComponentParams property reads straight
 * through to one CommonComponentParams, while the UI customization, the 3DS requestor app URL and
 * the device-parameter block list are kept here. equals, hashCode and toString cover exactly the
 * four constructor values, so two instances built from equal parts compare equal and hash alike,
 * as a data class would.
 */
package R

import T0.CommonComponentParams
import T0.ComponentOptions
import T0.ComponentParams
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import com.adyen.threeds2.customization.UiCustomization
import java.util.Locale

internal class Adyen3DS2ComponentParams(
    private val commonComponentParams: CommonComponentParams,
    val uiCustomization: UiCustomization?,
    val threeDSRequestorAppURL: String?,
    private val deviceParameterBlockList: Set<*>?
) : ComponentParams {

    override val locale: Locale
        get() = commonComponentParams.locale

    override val sdkConfiguration: ComponentOptions?
        get() = commonComponentParams.sdkConfiguration

    override val isDebugMode: Boolean
        get() = commonComponentParams.isDebugMode

    /**
     * Read from the common params, so this is a separate value from threeDSRequestorAppURL and the
     * two need not match.
     */
    override val requestorAppUrl: String?
        get() = commonComponentParams.requestorAppUrl

    override val amount: Amount?
        get() = commonComponentParams.amount

    override val environment: Environment
        get() = commonComponentParams.environment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Adyen3DS2ComponentParams) return false

        // Fields are compared in constructor order; the block list uses its own equals, so under
        // the Set contract two sets with the same elements are equal whatever their order.
        if (commonComponentParams != other.commonComponentParams) return false
        if (uiCustomization != other.uiCustomization) return false
        if (threeDSRequestorAppURL != other.threeDSRequestorAppURL) return false
        if (deviceParameterBlockList != other.deviceParameterBlockList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonComponentParams.hashCode()
        // A null field adds 0 before the next multiply by 31, which keeps hashCode consistent with
        // equals, where two nulls compare equal.
        result = 31 * result + (uiCustomization?.hashCode() ?: 0)
        result = 31 * result + (threeDSRequestorAppURL?.hashCode() ?: 0)
        result = 31 * result + (deviceParameterBlockList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Adyen3DS2ComponentParams(commonComponentParams=$commonComponentParams, uiCustomization=$uiCustomization, threeDSRequestorAppURL=$threeDSRequestorAppURL, deviceParameterBlockList=$deviceParameterBlockList)"
    }
}
