/*
 * Lists help center options as text rows tinted with a color resource and forwards row clicks to
 * optionEvents. onCreateViewHolder builds holders around the shared CallbackAdapter.
 * onBindViewHolder sets each row's text and color, then stores the option on the holder, where the
 * click subscription reads it.
 */
package app.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.TransactionalHelpCenterArticleIdData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterInternalOption
import com.peldarex.android.core.common.entity.TransactionalHelpCenterOption

internal class TransactionalHelpCenterAdapter(
    private val textColor: Int,
    private val options: List<TransactionalHelpCenterOption>,
    private val optionEvents: CallbackAdapter
) : RecyclerView.Adapter<TransactionalHelpCenterOptionViewHolder>() {

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionalHelpCenterOptionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.txn_help_center_option, parent, false)
        return TransactionalHelpCenterOptionViewHolder(itemView, optionEvents)
    }

    override fun onBindViewHolder(holder: TransactionalHelpCenterOptionViewHolder, position: Int) {
        // The with block returns the option itself, so the holder's option is assigned only after
        // the row text is updated.
        holder.option = with(options[position]) {
            // textColor is a color resource id, which is resolved against the row's context on
            // each bind.
            holder.itemView.findViewById<TextView>(ViewIds.optionTextView).also { textView ->
                textView.setTextColor(ContextCompat.getColor(textView.context, textColor))
            }.also { textView ->
                when (this) {
                    is TransactionalHelpCenterArticleIdData -> textView.text = title
                    is TransactionalHelpCenterInternalOption -> textView.text = textView.resources.getText(titleId)
                }
            }

            this
        }
    }
}
