/*
 * Parcelable set of five login contexts, so a value can travel in a Bundle.
 */
package com.peldarex.android.core.common.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class LoginContext : Parcelable {
    General,
    Others,
    Listing,
    MakeOffer,
    AskQuestion
}
