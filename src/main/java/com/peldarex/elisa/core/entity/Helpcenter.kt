/*
 * Parcelable holder of three help-center identifiers: two category ids and one article id.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Helpcenter(
    val myWalletCategoryId: String,
    val pendingBalanceArticleId: String,
    val voucherCategoryId: String,
) : Parcelable
