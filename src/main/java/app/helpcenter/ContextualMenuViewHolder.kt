/*
 * Reports clicks on a contextual menu row to optionEvents, passing the item bound at click time.
 */
package app.helpcenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import com.peldarex.android.core.common.entity.item.ContextualMenuItem
import app.rx.disposeWith
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

internal class ContextualMenuViewHolder(
    itemView: View,
    val optionEvents: CallbackAdapter
) : RecyclerView.ViewHolder(itemView) {

    lateinit var item: ContextualMenuItem

    init {
        // Only the first click in any 2000 ms window passes. The subscription is tied to the
        // context if that context is a LifecycleOwner.
        itemView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { optionEvents.onSelectContextualOption(item) }
            .disposeWith(itemView.context as? LifecycleOwner)
    }
}
