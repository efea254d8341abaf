/*
 * Supplies the delivery options activity's default view model factory on demand, as a no-argument
 * function.
 */
package deliveryoptions

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity

public final class ActivityFactoryProvider(
  public final val `receiver`: DeliveryOptionsActivity
) : Function0<ViewModelProvider.Factory> {

  override operator fun invoke(): ViewModelProvider.Factory = `receiver`.defaultViewModelProviderFactory
}
