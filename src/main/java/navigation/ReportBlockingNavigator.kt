package navigation

import android.content.Context
import android.content.Intent
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity

/**
 * Opens the screen where a blocked user reports the block as unjustified.
 */
object ReportBlockingNavigator {

    fun openReportUnjustifiedBlocking(context: Context, userId: String?, userName: String?, itemId: String?) {
        context.startActivity(
            Intent(context, ReportUnjustifiedBlockingActivity::class.java)
                .putExtra("extra_user_id", userId)
                .putExtra("extra_username", userName)
                .putExtra("extra_item_id", itemId)
        )
    }
}
