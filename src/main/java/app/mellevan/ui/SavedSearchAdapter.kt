/*
 * Shows saved searches in a RecyclerView, one card per item inflated from the alert list-item
 * layout. Each bind records the search on the holder, fills the name, filters summary and badge,
 * hides the summary and badge when blank, and wires a throttled click to onClick. When
 * firstItemHighlighted is set, binding position 0 also fades in a swipe-to-delete tooltip after a
 * short delay.
 */
package app.mellevan.ui

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R.id as Id
import app.resources10.Layout2
import app.ui.binding3.LayoutBinding
import app.util.CommonUtils
import app.rx.disposeOn
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.customviews.pill.PillView
import java.util.concurrent.TimeUnit

/**
 * savedSearches is mutable so the list can be replaced, but assigning it does not notify the
 * adapter, so the caller must refresh the view afterwards.
 */
class SavedSearchAdapter(var savedSearches: List<SavedSearch>,
                         private val firstItemHighlighted: Boolean,
                         private val onClick: (SavedSearch) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = savedSearches.size

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself, and the card root is cast to ConstraintLayout for the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        return SavedSearchViewHolder(
            LayoutBinding.bindForegroundCard(layoutInflater.inflate(
                Layout2.menu_list_item_alert_view,
                parent,
                false)
            ).root as ConstraintLayout, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SavedSearchViewHolder).apply {
            val savedSearch = savedSearches[position]
            // Only the first row gets the tooltip, and only when highlighting was requested at
            // construction.
            val showTooltip = position == 0 && firstItemHighlighted

            this.savedSearch = savedSearch
            // throttleFirst lets only the first click in each two-second window reach onClick, so
            // rapid double taps act once; the subscription is disposed with the context when that
            // context is a LifecycleOwner.
            binding.root.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                onClick(savedSearch)
            }.disposeOn(binding.root.context as? LifecycleOwner)
            (binding.firstView as TextView).text = savedSearch.name
            (binding.secondView as TextView).apply {
                text = savedSearch.ui.dict.filtersSummary
            }
            (binding.thirdView as PillView).apply {
                text = savedSearch.ui.dict.badge
            }
            // Blank strings count as empty, so a summary or badge of only spaces is hidden rather
            // than shown.
            CommonUtils.setVisibleOrGone(
                binding.secondView as TextView,
                !savedSearch.ui.dict.filtersSummary.isBlank()
            )
            CommonUtils.setVisibleOrGone(
                binding.thirdView as PillView,
                !savedSearch.ui.dict.badge.isBlank()
            )

            if (showTooltip) {
                // After 500 ms on the main thread the tooltip is looked up in itemView and
                // animated to full opacity over 1000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    val swipeTooltip = itemView.findViewById<TextView>(Id.swipe_to_delete_tooltip)
                    swipeTooltip.animate().alpha(1F).duration = 1000
                }, 500)
            }
        }
    }
}
