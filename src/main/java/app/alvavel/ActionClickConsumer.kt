package app.alvavel

import android.view.View
import com.peldarex.android.core.common.entity.DeliveryOption
import io.reactivex.rxjava3.functions.Consumer

// kind 0 is the row click, any other value the description click; both report the option
internal class ActionClickConsumer(
  private val view: View,
  private val holder: DeliveryOptionViewHolder,
  private val option: DeliveryOption,
  private val kind: Int
) : Consumer<Unit> {

  /**
   * Each emission forwards the option captured when the consumer was created.
   */
  override fun accept(t: Unit) = when (kind) {
    0 -> holder.onClick(option)
    else -> holder.onClick(option)
  }
}
