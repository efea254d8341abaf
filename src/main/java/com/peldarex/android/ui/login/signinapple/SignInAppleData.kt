/*
 * Carries a nullable first name, last name, email and access token as a Parcelable value.
 */
package com.peldarex.android.ui.login.signinapple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignInAppleData(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val accessToken: String?
): Parcelable
