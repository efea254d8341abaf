// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the QR code component's logic. Payment by Adyen is not available, so no QR code is ever
// shown: the output stays empty, there is no analytics reporter and no scope to download in.
package com.adyen.checkout.qrcode.internal.ui

import android.content.Context
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.qrcode.internal.ui.model.QRCodeOutputData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultQRCodeDelegate {

    val outputDataFlow: StateFlow<QRCodeOutputData> = MutableStateFlow(QRCodeOutputData())

    val analyticsManager: AnalyticsManager? = null

    val coroutineScope: CoroutineScope? = null

    /** Saves the QR code image under [fileName]; with no QR code shown here there is nothing to save. */
    suspend fun downloadQrCode(context: Context, fileName: String) {}
}
