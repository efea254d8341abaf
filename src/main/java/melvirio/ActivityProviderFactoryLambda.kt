/*
 * Returns the activity's default view model provider factory each time it is invoked.
 */
package melvirio

import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity

class ActivityProviderFactoryLambda(val activity: MelviRioActivity) : () -> Any {
	override fun invoke(): Any {
		return activity.defaultViewModelProviderFactory
	}
}
