/*
 * Navigation directions from the report-item screen to the message-report screen, carrying one
 * optional report reason as the only argument. Equality and hash depend on that reason alone.
 */
package app.resources10

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.ReportReason
import java.io.Serializable

class ReportItemToMessageDirections(
    val reasonReport : ReportReason?
) : NavDirections {
    override val actionId: Int = R.id.action_reportItemFragment_to_messageReportFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is always "reasonReport". The reason goes in as Parcelable or Serializable
            // depending on which interface its type implements; if it implements neither, the
            // bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(ReportReason::class.java)) {
                result.putParcelable("reasonReport", reasonReport)
            } else if (Serializable::class.java.isAssignableFrom(ReportReason::class.java)) {
                result.putSerializable("reasonReport", reasonReport as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportItemToMessageDirections) return false

        if (reasonReport != other.reasonReport) return false

        return true
    }

    override fun hashCode(): Int {
        return reasonReport?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionReportItemFragmentToMessageReportFragment(reasonReport=$reasonReport)"
    }
}
