/*
 * Holds the issuer-list component's settings: shared common parameters plus submit-button
 * visibility, view type and logo hiding. Each ComponentParams property reads through to
 * commonComponentParams on every access, so it always reflects that object's current values.
 * equals and hashCode cover exactly the four constructor values, which keeps them consistent with
 * each other.
 */
package issuerlist

import app.components.CommonComponentParams
import app.components.ComponentOptions
import app.components.ComponentParams
import app.issuers.IssuerListViewType
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

internal class IssuerListComponentParams(
    val commonComponentParams: CommonComponentParams,
    val isSubmitButtonVisible: Boolean,
    val viewType: IssuerListViewType,
    val hideIssuerLogos: Boolean,
) : ComponentParams {

    /**
     * Getters rather than stored copies; isEnabled reads the common enabled field.
     */
    override val locale get(): Locale = commonComponentParams.locale
    override val theme: ComponentOptions get() = commonComponentParams.theme
    override val isEnabled: Boolean get() = commonComponentParams.enabled
    override val countryCode: String get() = commonComponentParams.countryCode
    override val amount: Amount get() = commonComponentParams.amount
    override val environment: Environment get() = commonComponentParams.environment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuerListComponentParams) return false

        if (commonComponentParams != other.commonComponentParams) return false
        if (isSubmitButtonVisible != other.isSubmitButtonVisible) return false
        if (viewType != other.viewType) return false
        if (hideIssuerLogos != other.hideIssuerLogos) return false
        return true
    }

    /**
     * The running hash is multiplied by 31 before each field is added, in the same order equals
     * compares them. For example, a common hash h with a visible submit button gives 31*h + 1231,
     * since a true Boolean hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = commonComponentParams.hashCode()
        result = 31 * result + isSubmitButtonVisible.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + hideIssuerLogos.hashCode()
        return result
    }

    /**
     * Lists only the four constructor values, not the derived properties.
     */
    override fun toString(): String {
        return "IssuerListComponentParams(commonComponentParams=$commonComponentParams, isSubmitButtonVisible=$isSubmitButtonVisible, viewType=$viewType, hideIssuerLogos=$hideIssuerLogos)"
    }
}
