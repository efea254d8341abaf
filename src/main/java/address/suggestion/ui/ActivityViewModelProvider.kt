/*
 * Supplies one of two activity objects when invoked: classId 0 yields the activity's
 * ViewModelStore, and any other value yields its default ViewModel creation extras.
 */
package address.suggestion.ui

import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity

class ActivityViewModelProvider(val activity: AddressSuggestionActivity, val classId: Int) : () -> Any {
    override fun invoke(): Any = when (classId) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
