package reporting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.report.dto.FlagDTO

/**
 * Shared by the reporting screens: ReportingFlowActivity hands on the flag, the deal card and
 * the profile card from its intent extras.
 */
class ReportingFlowViewModel : ViewModel() {
    /** Set from the intent on each onCreate; null without a "FLAG_DTO" extra. */
    var flagDto: FlagDTO? = null

    val dealCardLiveData = MutableLiveData<DealCard>()

    val profileCardLiveData = MutableLiveData<ProfileCardDTO>()

    /** Set on a back press (app.textwatch.BackPressedHandler kind 22); nothing observes it in this version. */
    val backPressedEvent = MutableLiveData<Unit?>()
}
