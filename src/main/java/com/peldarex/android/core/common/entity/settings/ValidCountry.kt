package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Structure for country objects.
 * Name        Description
 * country     The name of the country.
 * countryCode The code of the country.
 */
@Parcelize
data class ValidCountry(
    val country: String = "",
    val countryCode: String = ""
) : Parcelable
