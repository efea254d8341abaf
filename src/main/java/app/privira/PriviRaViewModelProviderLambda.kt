package app.privira

import com.peldarex.android.cars.PriviRaActivity

// selector 0 yields the view model store, any other value the creation extras
class PriviRaViewModelProviderLambda(private val activity: PriviRaActivity, private val selector: Int) : () -> Any {
    override fun invoke(): Any {
        // Only 0 selects the store; negative and larger selectors all give the creation extras.
        return when (selector) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
