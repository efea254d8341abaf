/*
 * Turns a list of business badges into rows. Each row is inflated from business_badge_row into a
 * BusinessBadgeBinder sharing one fragment and icon loader, and binding a position hands that
 * badge to its holder.
 */
package badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

/** Rows of [BusinessBadgesSection]; the caller replaces [badges] and notifies the change. */
class BusinessBadgesAdapter(
    private val fragment: ItemDescriptionFragment,
    private val iconLoader: ImageLoader
) : RecyclerView.Adapter<BusinessBadgeBinder>() {

    /**
     * Starts empty, so no rows show until badges are set.
     */
    var badges: ArrayList<BusinessBadge> = ArrayList()

    override fun getItemCount() = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BusinessBadgeBinder(
        LayoutInflater.from(parent.context).inflate(R.layout.business_badge_row, parent, false),
        fragment,
        iconLoader
    )

    override fun onBindViewHolder(holder: BusinessBadgeBinder, position: Int) {
        // position indexes badges directly, so shrinking the list without notifying makes this
        // throw IndexOutOfBoundsException.
        holder.bind(badges[position])
    }
}
