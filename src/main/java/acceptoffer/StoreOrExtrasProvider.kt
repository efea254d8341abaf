package acceptoffer

import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity

/** Provides the view model store for [type] 0, otherwise the default creation extras. */
internal class StoreOrExtrasProvider(
        val activity: AcceptOfferActivity,
        val type: Int,
) : Function0<Any?> {

    /**
     * Any type other than 0 returns the default creation extras. Both values are read per call.
     */
    override fun invoke(): Any? = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
