package app.textwatch

import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity

// Kind 0 returns the activity's ViewModelStore, any other kind its default creation extras.
class ViewModelGetter(
    val activity: ManualVoucherActivity,
    val kind: Int,
) : Function0<Any> {
    /**
     * Reads from the activity on each call, so the value reflects its state at that time.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
