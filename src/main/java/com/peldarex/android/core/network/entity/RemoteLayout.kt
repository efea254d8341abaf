/*
 * Describes remote styling for store buttons, subscription features and PayPal pay rows, mapped
 * from JSON by Gson into nested types.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.iap.RemoteFeatureUi

/**
 * Every section defaults to null, so a payload may style any subset, and keys absent from the JSON
 * leave their section null.
 */
data class RemoteLayout(
    val duration: RemoteFeatureUi? = null,
    val itemStoreButton: RemoteFeatureUi? = null,
    val itemStoreComboButton: RemoteFeatureUi? = null,
    val subscriptionButton: RemoteFeatureUi? = null,
    val subscriptionFeature: RemoteFeatureUi? = null,
    val subscriptionFeatureHighlight: RemoteFeatureUi? = null,
    val paypalCheckbox: PaypalCheckbox? = null,
    val paypalPayRow: PaypalPayRow? = null,
    val paypalPayRowDetail: PaypalPayRowDetail? = null,
    val paypalPayRowHeadline: PaypalPayRowHeadline? = null
) {
    data class PaypalCheckbox(
        val check: RemoteTextFill?,
        val outline: RemoteTextFill?
    )

    data class PaypalPayRow(
        @SerializedName(value = "bg") val background: RemoteBackground?,
        val image: Image?
    ) {
        data class Image(
            val src: String?
        )
    }

    data class PaypalPayRowDetail(
        val text: RemoteTextFill?
    )

    data class PaypalPayRowHeadline(
        val text: RemoteTextFill?
    )
}
