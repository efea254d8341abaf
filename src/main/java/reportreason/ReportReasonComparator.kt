/*
 * Compares two report reasons with equals, true when equal; one shared instance is exposed.
 */
package reportreason

import com.peldarex.android.core.common.entity.ReportReason

class ReportReasonComparator : (ReportReason, ReportReason) -> Boolean {
    override fun invoke(o: ReportReason, n: ReportReason): Boolean {
        return o == n
    }

    companion object {
        @JvmField
        val INSTANCE = ReportReasonComparator()
    }
}
