/*
 * Parcelable, mutable holder for the registration email, password and names, each defaulting to an
 * empty string.
 */
package com.peldarex.elisa.onboarding.registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegistrationData(
    var email: String = "",
    var password: String = "",
    var firstname: String = "",
    var lastname: String = "",
): Parcelable
