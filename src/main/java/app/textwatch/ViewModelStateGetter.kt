package app.textwatch

import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity

/**
 * Returns the activity's view model store or its default view model creation extras
 */
class ViewModelStateGetter(
    val activity: AvailableVouchersActivity,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        // Type 0 yields the ViewModelStore; any other value yields the creation extras, so callers
        // must cast the result.
        return if (type == 0) {
            this.activity.viewModelStore
        } else {
            this.activity.defaultViewModelCreationExtras
        }
    }
}
