package app.report

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO

/**
 * Opens the reporting flow about a deal or a profile; [flag] says what is reported and about whom.
 */
object ReportIntents {

    @JvmStatic
    fun create(context: Context, dealCard: DealCard?, profile: ProfileCardDTO?, flag: FlagDTO?): Intent =
        Intent(context, ReportingFlowActivity::class.java)
            .putExtra("DEAL_CARD", dealCard)
            .putExtra("PROFILE", profile)
            .putExtra("FLAG_DTO", flag)
}
