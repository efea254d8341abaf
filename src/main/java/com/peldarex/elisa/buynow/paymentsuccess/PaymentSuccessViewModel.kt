/*
 * Holds the payment data and the screen content for the payment-success screen, and builds the
 * item image URL. The activity writes mutableUiState and mutableCloseEvent directly and observes
 * uiState and closeEvent, which are read-only views of the same objects.
 */
package com.peldarex.elisa.buynow.paymentsuccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.PaymentSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import helpers.DeliveryIdHelper
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import paymentsuccessui.PaymentSuccessUiState
import prefs.SellerPreferences

@HiltViewModel
class PaymentSuccessViewModel @Inject constructor(
    val sellerPreferences: SellerPreferences,
    val mediaUrl: MediaUrlProvider
) : ViewModel() {

    lateinit var paymentSuccess: PaymentSuccess

    val mutableUiState = MutableLiveData<PaymentSuccessUiState>()
    val mutableCloseEvent = MutableLiveData<PaymentSuccess>()
    val uiState: LiveData<PaymentSuccessUiState> = mutableUiState
    val closeEvent: LiveData<PaymentSuccess> = mutableCloseEvent

    /**
     * Appends the media ID to the base URL with no separator, so a base of base and an ID of abc
     * give baseabc, and requests a 400 by 400 size.
     */
    fun buildImageUrl(itemMediaId: String?): String =
        DeliveryIdHelper.sizedUrl("${mediaUrl.baseUrl}$itemMediaId", 400, 400)
}
