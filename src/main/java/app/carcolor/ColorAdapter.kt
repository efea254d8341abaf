/*
 * Shows each CarColor from items as a checkable text row with its name and a top drawable, and
 * shows the row equal to selectedColor checked and in green. Rows are built by inflating the
 * colour-picker layout into a ColorViewHolder that carries the onClick callback. Binding reads
 * selectedColor, so a caller that changes it must notify the adapter before the check mark moves.
 * Click subscriptions are kept per holder, so a rebound holder drops its old subscription before
 * it gets a new one.
 */
package app.carcolor

import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.WeakHashMap
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resources5.ColorIds
import app.resources5.LayoutResources
import com.peldarex.android.core.common.color.CarColor
import app.rx.disposeWith
import app.views.inflate
import java.util.concurrent.TimeUnit
import app.compat.ViewUtils2 as NumberUtils

class ColorAdapter(
    val items: ArrayList<CarColor>, var selectedColor: CarColor?, val onClick: (CarColor) -> Unit
) : RecyclerView.Adapter<ColorViewHolder>() {

    /**
     * Weak keys let a holder that RecyclerView discards be collected without being removed here;
     * each value is the subscription from that holder's last bind.
     */
    private val clickSubscriptions = WeakHashMap<ColorViewHolder, Disposable>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        val selectedColor = selectedColor
        (holder.binding.content as CheckedTextView).run {
            // Matched by colour. With no selection, no row is checked.
            isChecked = item == selectedColor
            setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    if (isChecked) {
                        ColorIds.going_green
                    } else {
                        android.R.color.black
                    }
                )
            )

            text = resources.getText(item.nameResId)

            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, NumberUtils.orZero(CarColorOptions.COLOR_OPTIONS[item]), 0, 0

            )

            // Each bind replaces the holder's previous subscription. It is tied to the context's lifecycle only when
            // the context is a LifecycleOwner; otherwise null is passed.
            clickSubscriptions.remove(holder)?.dispose()
            // throttleFirst passes the first click and ignores further clicks for 2000 ms, so a
            // quick double tap invokes the callback only once.
            val subscription = this.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe {
                    holder.onClick(item)
                }
            subscription.disposeWith(context as? LifecycleOwner?)
            clickSubscriptions[holder] = subscription

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(
            inflate(LayoutResources.view_color_picker_color, parent), onClick
        )
    }
}
