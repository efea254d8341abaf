package badges

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.peldarex.android.R
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

/**
 * The seller's business badges in the item page's benefits block: one row per badge in the
 * block's badges list. The item sets the adapter's badges when it is bound.
 */
class BusinessBadgesSection(
    root: LinearLayout,
    fragment: ItemDescriptionFragment,
    iconLoader: ImageLoader
) {
    val adapter = BusinessBadgesAdapter(fragment, iconLoader)

    init {
        val recyclerView = root.findViewById<RecyclerView>(R.id.businessBadgesRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = adapter
    }
}
