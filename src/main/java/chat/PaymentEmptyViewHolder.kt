package chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.android.R

/**
 * The row shown while a payment chat has no messages yet; the adapter writes the text naming the
 * other person.
 */
class PaymentEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Binding(val root: View, val messageText: TextView)

    val binding: Binding = Binding(
        view,
        ViewBindings.findChildViewById(view, R.id.messageText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.messageText)),
    )
}
