/*
 * Holds the unrestriction screen's inputs, filled by the activity from its intent;
 * restrictionDetails has no default and must be set before it is read.
 */
package com.peldarex.elisa.usersupport.restriction.action

import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.usersupport.restriction.RestrictionDetails
import javax.inject.Inject

class UnrestrictionActionViewModel @Inject constructor() : ViewModel() {
    lateinit var restrictionDetails: RestrictionDetails
    var emailHeaderText: String? = null
    var buttonAction: PeldarexAction? = null
}
