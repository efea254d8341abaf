/*
 * Supplies the wallet onboarding activity's default view model factory on demand, as a no-argument
 * function.
 */
package wallet

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity

public final class WalletFactoryProvider(
  public final val `receiver`: WalletOnboardingActivity
) : Function0<ViewModelProvider.Factory> {

  override operator fun invoke(): ViewModelProvider.Factory = `receiver`.defaultViewModelProviderFactory
}
