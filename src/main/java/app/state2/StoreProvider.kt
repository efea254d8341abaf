package app.state2

import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity

class StoreProvider(
    private val activity: StoredCardsActivity,
    private val mode: Int
) : () -> Any {

    // Mode 0 provides the view model store, any other mode the default creation extras
    override fun invoke(): Any {
        // The return type is Any in both modes, so callers must cast the result themselves.
        return if (mode == 0) {
            activity.viewModelStore
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
