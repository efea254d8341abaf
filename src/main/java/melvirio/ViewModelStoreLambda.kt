/*
 * Returns the activity's view model store for kinds 0 and 2, and its default creation extras for
 * kind 1 or any other kind.
 */
package melvirio

import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity

class ViewModelStoreLambda constructor(val activity: MelviRioActivity, val kind: Int) : () -> Any {
	override fun invoke(): Any {
		return when (kind) {
			0 -> activity.viewModelStore
			1 -> activity.defaultViewModelCreationExtras
			2 -> activity.viewModelStore
			else -> activity.defaultViewModelCreationExtras
		}
	}
}
