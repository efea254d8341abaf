/*
 * Groups what a summary shows: the deal card, the chosen weight range, package format and shipping
 * service with its price, the description, and an Int call-to-action title.
 */
package zalsalor

import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorDescription

data class SummaryConfig(
    val dealCard: DealCard,
    val selectedWeightRange: String,
    val selectedPackageFormat: String,
    val selectedShippingService: Pair<Int, String>,
    val shippingServicePrice: String,
    val description: ZalsaLorDescription,
    val ctaTitle: Int
)
