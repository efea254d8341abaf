/*
 * Reports clicks on a help center option row to optionEvents, passing the option bound at click
 * time.
 */
package app.helpcenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import com.peldarex.android.core.common.entity.TransactionalHelpCenterOption
import app.rx.disposeWith
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

internal class TransactionalHelpCenterOptionViewHolder(
    itemView: View,
    val optionEvents: CallbackAdapter
) : RecyclerView.ViewHolder(itemView) {

    lateinit var option: TransactionalHelpCenterOption

    init {
        // Clicks within 2000 ms of one that passed are dropped. Disposal is tied to the context if
        // that context is a LifecycleOwner.
        itemView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { optionEvents.onSelectHelpCenterOption(option) }
            .disposeWith(itemView.context as? LifecycleOwner)
    }
}
