package app.restriction

import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.RestrictionDetails

/**
 * What the restriction screen shows, read once from its intent: the restriction, the header of the
 * contact-support variant and the action of the button of every other variant.
 */
class PeldarexActionViewModel : ViewModel() {
    var restrictionDetails: RestrictionDetails = RestrictionDetails()

    var headerText: String? = null

    var buttonAction: PeldarexAction? = null
}
