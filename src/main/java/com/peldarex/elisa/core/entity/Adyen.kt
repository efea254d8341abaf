/*
 * Records whether Adyen is connected and the account's KYC tier status, stored by Room and
 * Parcelable.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.TypeConverters
import com.peldarex.android.core.common.entity.KYCTierTypeConverter
import com.peldarex.android.core.common.entity.ListKYCTierTypeConverter
import kotlinx.parcelize.Parcelize
import com.peldarex.android.core.common.entity.KYCTier as KycTier

/**
 * Room cannot store a List<KycTier> or a KycTier column directly, so these two converters
 * translate both into storable values.
 */
@Entity
@TypeConverters(ListKYCTierTypeConverter::class, KYCTierTypeConverter::class)
@Parcelize
data class Adyen(
    val connected: Boolean,
    val kycRequired: List<KycTier>,
    val kycTier: KycTier?,
    val kycVerificationPending: Boolean
) : Parcelable
