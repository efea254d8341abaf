package app.account.settings

import com.peldarex.android.core.common.entity.iap.IAPResult

/** A caller waiting on IapController's store or status load; told once with the result. */
fun interface SettingsCallback {
    fun onResult(result: IAPResult<*>)
}
