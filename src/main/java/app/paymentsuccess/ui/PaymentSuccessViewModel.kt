/*
 * Holds the state of the payment success screen: LiveData for the config to show and the result to
 * route, and the last PaymentSuccess. It also builds 400 by 400 image URLs from the media base
 * URL. Each LiveData is exposed read-only alongside its mutable source.
 */
package app.paymentsuccess.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.ItemActionHandler
import app.compat.ViewUtils2
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.PaymentSuccess
import com.peldarex.android.core.common.entity.checkout.PaymentSuccessConfig

class PaymentSuccessViewModel(
    private val repository: ItemActionHandler?,
    private val mediaUrl: MediaUrlProvider,
) : ViewModel() {
    val mutableTitle = MutableLiveData<PaymentSuccessConfig>()
    /**
     * Read-only view of mutableTitle, which the screen fills with the config to show.
     */
    val title: LiveData<PaymentSuccessConfig> = mutableTitle

    val mutableAction = MutableLiveData<PaymentSuccess?>()
    /**
     * Emissions may be null, so observers must accept a null PaymentSuccess.
     */
    val action: LiveData<PaymentSuccess?> = mutableAction

    var paymentSuccess: PaymentSuccess? = null

    /**
     * Appends path to the media base URL as plain text and asks for a 400 by 400 resized URL. The
     * !! throws NullPointerException if resizedUrl returns null.
     */
    fun buildImageUrl(path: String): String =
        ViewUtils2.resizedUrl(
            400,
            400,
            mediaUrl.baseUrl + path
        )!!
}
