package app.account.settings

import androidx.lifecycle.MutableLiveData
import app.resources7.StringResources
import com.peldarex.android.core.common.entity.iap.IAPResult

/**
 * Waits for the IAP status that follows a restore of purchases and reports it on the settings
 * screen: the restore-success message, or restore-failed when the status carries an error.
 */
class PurchaseListener(private val viewModel: AccountSettingsViewModel) : SettingsCallback {

    override fun onResult(result: IAPResult<*>) {
        val message = if (result.isSuccess) StringResources.restore_success else StringResources.restore_failed
        (viewModel.loading as MutableLiveData<Any?>).postValue(message)
    }
}
