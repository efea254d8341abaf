package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.TypeConverters
import converter.CascaderDialogHelper
import kotlinx.parcelize.Parcelize
import model.KycTier

/**
 * kycTier may be null, while kycRequired is always a list, possibly empty.
 */
@Entity
@TypeConverters(CascaderDialogHelper::class, CascaderDialogHelper::class)
@Parcelize
data class Adyen(
    val connected: Boolean,
    val kycRequired: List<KycTier>,
    val kycTier: KycTier?,
    val kycVerificationPending: Boolean
) : Parcelable
