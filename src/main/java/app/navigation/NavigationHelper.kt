package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.report.ReportIntents
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.fenretra.BlockUserActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO

/** Screen changes that dialog buttons start. */
object NavigationHelper {

    /** The "blocked" confirmation was acknowledged: RESULT_OK tells the caller the user is blocked. */
    fun onBlockUserDialogClicked(activity: BlockUserActivity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun createReportingFlowIntent(context: Context, dealCard: DealCard?, profile: ProfileCardDTO?, flag: FlagDTO?): Intent =
        ReportIntents.create(context, dealCard, profile, flag)
}
