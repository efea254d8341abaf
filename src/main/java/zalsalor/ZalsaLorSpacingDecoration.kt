/*
 * Spaces RecyclerView items by each child's adapter view type, where view types are layout
 * resource ids. Deal card and shipping service rows get spacing only below; every other row gets
 * spacing above and below.
 */
package zalsalor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.R

class ZalsaLorSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the type falls back to 0, which matches no layout id and so takes the
        // else branch.
        val viewType = parent.adapter?.getItemViewType(position) ?: 0

        when (viewType) {
            R.layout.royal_mail_deal_card_view_holder -> {
                outRect.top = 0
                outRect.bottom = spacing
            }
            R.layout.royal_mail_component_shipping_service_view_holder -> {
                outRect.top = 0
                outRect.bottom = spacing
            }
            else -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
