/*
 * Binds suggestion values to rows of the platform's one-line list layout. A tap has ItemActions
 * set the title in the view model first, then has ItemClickListener submit, so submitting always
 * follows the title change.
 */
package app.modules.core.listing.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The suggested titles, one text row each; a tap picks the title and submits it. */
class TitleItemsAdapter(
    private val itemActions: ItemActions,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<TitleItemsAdapter.TitleViewHolder>() {

    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder =
        TitleViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // Any value works: its toString() is both what is shown and what is picked.
        val title = items[position].toString()
        holder.textView.text = title
        // Set anew on each bind, so a recycled row picks its current title.
        holder.textView.setOnClickListener {
            itemActions.onSuggestionSelected(title)
            itemClickListener.onItemClicked()
        }
    }

    class TitleViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
