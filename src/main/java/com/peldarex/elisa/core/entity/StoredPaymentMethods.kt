/*
 * Wraps the list of stored cards so it can be parcelled as one value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoredPaymentMethods(val storedCards: List<StoredCard>) : Parcelable
