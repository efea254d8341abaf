package delivery.options.ui

import android.view.View
import com.peldarex.android.core.common.entity.DeliveryItem
import io.reactivex.rxjava3.functions.Consumer

// kind tells which view the clicks come from (0 the row, otherwise the description); both notify the handler.
internal class OptionClickConsumer(
  val view : View,
  val viewHolder : OptionViewHolder,
  val option : DeliveryItem.Option,
  val kind : Int
) : Consumer<Unit> {
  /**
   * The option is fixed when the consumer is built during bind; the click value is ignored.
   */
  override fun accept(t : Unit) {
    when (kind) {
      0 -> viewHolder.onClick.invoke(option)
      else -> viewHolder.onClick.invoke(option)
    }
  }
}
