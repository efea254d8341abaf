/*
 * Builds a titled, horizontally scrolling list of recommendation cards, each sized so that the
 * orientation's column count plus half a card fits across the screen. The title and the click
 * listener are read only in onCreateView, so they must be set before the view is created. If
 * either required child view is missing, view creation fails with an exception naming it.
 */
package com.peldarex.android.ui.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.compat.ViewUtils
import app.resources5.MessageBroadcasts
import app.resources10.Dimen
import app.resources10.Layout2
import app.resources10.ViewIds
import decoration.SpacingItemDecoration as GridSpacingDecoration
import app.ui.binding3.MultiLayoutBinding
import listeners.ClickDispatcher
import app.ui.recommendation.RecommendationAdapter

class ItemRecommendationFragment : Fragment() {
    private var binding: MultiLayoutBinding? = null
    private var adapter: RecommendationAdapter? = null
    /**
     * Defaults to a ClickDispatcher; set it to null before the view is created to use the
     * adapter's own default listener.
     */
    var onItemClickListener: View.OnClickListener? = ClickDispatcher()
    /**
     * Applied only when non-empty; otherwise the layout's own text stays.
     */
    var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(Layout2.fragment_item_recommendation, container, false)
        // i holds the id being looked up, so on failure it identifies the first view that was
        // missing.
        var i = ViewIds.item_recommendation_title
        val textView: TextView? = ViewBindings.findChildViewById(view, i)
        if (textView != null) {
            i = ViewIds.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, i)
            if (recyclerView != null) {
                binding = MultiLayoutBinding(view as LinearLayout, textView, recyclerView, 13)
                val itemMargin = resources.getDimension(Dimen.spacing_2x)
                val columns = MessageBroadcasts.getColumnCount(requireContext(), resources.configuration.orientation).toDouble()
                // Dividing by half a column more than the count leaves a half card showing at the
                // edge.
                val columnsDecimal = 0.5 + columns
                // Reserves 8 dp per column for gaps, converted to pixels with the list's context.
                val column2: Float? = binding?.let { (it.firstView as RecyclerView).context }?.let {
                    MessageBroadcasts.dpToPx(it, (columns * 8).toFloat())
                }
                // With 2 columns, a 1080 px screen, 48 px of gaps and a 48 px margin: (1080 - (48
                // + 48)) / 2.5 = 393.6, which truncates to 393 px per card.
                val itemWidth =
                    ((resources.displayMetrics.widthPixels - (ViewUtils.unboxFloat(column2) + itemMargin)) / columnsDecimal.toFloat()).toInt()
                val adapter = RecommendationAdapter(itemWidth)
                // The listener is read once here, so changing onItemClickListener afterwards does
                // not reach the adapter.
                adapter.clickListener = onItemClickListener ?: adapter.defaultClickListener
                this.adapter = adapter
                (binding?.firstView as RecyclerView?)?.adapter = this.adapter
                val horizontalLayoutManager =
                    LinearLayoutManager(requireContext()).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                (binding?.firstView as RecyclerView?)?.layoutManager = horizontalLayoutManager
                binding?.let {
                    val recycler = it.firstView as RecyclerView
                    val containedPixels = MessageBroadcasts.dpToPx(recycler.context, 8f).toInt()
                    val morePixels = resources.getDimensionPixelSize(Dimen.spacing_3x)

                    recycler.addItemDecoration(
                        GridSpacingDecoration(
                            containedPixels,
                            morePixels
                        )
                    )
                }

                title?.let {
                    if (it.isNotEmpty()) {
                        (binding?.secondView as TextView?)?.text = it
                    }
                }
                return view
            }
        }
        // Reached when either view is missing; the message gives the resource name of id i.
        val name = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
