/*
 * Binds a HeaderComponent's surtitle, title and subtitle to a list row. Empty optional lines are
 * collapsed so the header takes only the space its text needs.
 */
package app.ui.list2

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ViewIds
import app.compat.setVisibleOrGone
import app.views.bindText
import com.peldarex.android.core.common.entity.component.HeaderComponent

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is constructed; requireViewById throws if the layout lacks
     * these ids.
     */
    private val surtitleView: TextView = ViewCompat.requireViewById(view, ViewIds.surtitle)
    private val subtitleView: TextView = ViewCompat.requireViewById(view, ViewIds.subtitle)

    fun bind(headerComponent: HeaderComponent) {

        with(itemView) {
            bindText(ViewIds.surtitle, this, headerComponent.surtitle)
            bindText(ViewIds.title, this, headerComponent.title)
            bindText(ViewIds.subtitle, this, headerComponent.subtitle)
            // Surtitle and subtitle are set to GONE when null or blank. The title's visibility is
            // never changed here.
            surtitleView.setVisibleOrGone(!headerComponent.surtitle.isNullOrBlank())
            subtitleView.setVisibleOrGone(!headerComponent.subtitle.isNullOrBlank())
        }
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
