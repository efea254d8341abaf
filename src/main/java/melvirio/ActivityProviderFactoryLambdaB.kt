/*
 * Returns the activity's default view model provider factory on every call, like
 * ActivityProviderFactoryLambda.
 */
package melvirio

import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity

class ActivityProviderFactoryLambdaB(val activity: MelviRioActivity) : () -> Any {
	override fun invoke(): Any {
		return activity.defaultViewModelProviderFactory
	}
}
