/*
 * Carries a nullable help phone number and sections; equals compares the array by reference, not
 * by contents.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.RemoteSection

data class HelpCenterResult(
        var phoneNumber: String?,
        var remoteSections: Array<RemoteSection>?
)
