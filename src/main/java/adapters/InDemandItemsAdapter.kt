/*
 * Shows remote component items as cards. submitItems replaces the whole list and redraws every
 * row. Each bound row gets its title and subtitle, plus an image that Glide loads from a URL built
 * against the media base URL.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources5.MediaUrlProvider
import com.bumptech.glide.Glide
import com.peldarex.android.R
import com.peldarex.elisa.network.entity.component.RemoteComponentData

/** The in-demand cards: each shows its image, title and subtitle. */
class InDemandItemsAdapter(private val mediaUrl: MediaUrlProvider) :
    RecyclerView.Adapter<InDemandItemsAdapter.ViewHolder>() {

    /**
     * The adapter's own list: submitItems copies the given elements into it, and positions index
     * into it.
     */
    private val items = ArrayList<RemoteComponentData>()

    fun submitItems(newItems: List<RemoteComponentData>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.in_demand_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        val url = item.media?.imageUrl(mediaUrl.baseUrl)
        if (url != null) {
            Glide.with(holder.image).load(url).into(holder.image)
        } else {
            // A recycled holder would otherwise keep the previous item's image when this item has
            // no media or no URL.
            holder.image.setImageDrawable(null)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding a row searches no views.
         */
        val image: ImageView = view.findViewById(R.id.in_demand_item_image)
        val title: TextView = view.findViewById(R.id.in_demand_item_title)
        val subtitle: TextView = view.findViewById(R.id.in_demand_item_subtitle)
    }
}
