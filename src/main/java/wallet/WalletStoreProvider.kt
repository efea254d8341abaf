package wallet

import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity

/**
 * The result is typed Any, so callers cast it to the store or the extras for their mode.
 */
public final class WalletStoreProvider(
  public final val `receiver`: WalletOnboardingActivity,
  public final val mode: Int
) : Function0<Any> {

  // Mode 0 supplies the view model store, any other mode the creation extras
  override operator fun invoke(): Any = when (this.mode) {
    0 -> `receiver`.viewModelStore
    else -> `receiver`.defaultViewModelCreationExtras
  }
}
