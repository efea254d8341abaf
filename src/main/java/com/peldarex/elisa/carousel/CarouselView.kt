/*
 * A horizontally scrolling carousel with a title and an optional see-all link, whose items
 * setNewCarouselData replaces as a whole. The layout manager built in init serves both the
 * RecyclerView and an ItemCallback, which maps an item view to its position and returns the
 * constructor's filter data. initImpressionTracking later wires that layout manager, the
 * RecyclerView and the callback into a new ImpressionTracker.
 */
package com.peldarex.elisa.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.peldarex.android.R
import com.peldarex.android.entity.CarouselData
import com.peldarex.android.tracking.impression.adapter.ImpressionDataSource
import com.peldarex.android.tracking.impression.core.ImpressionTracker
import com.peldarex.android.tracking.impression.core.visibility.RecyclerViewVisibilityDetector
import com.peldarex.android.ui.adapter.ActionClickListener
import com.peldarex.android.ui.adapter.ItemClickListener
import com.peldarex.android.ui.adapter.viewholder.decoration.SpacingItemDecoration
import com.peldarex.android.ui.search.entity.PeldarexFilterData
import com.peldarex.elisa.core.impression.LayoutManagerPositionProvider

import kotlinx.android.synthetic.main.discover_carousel_view.view.*

@SuppressLint("ViewConstructor")
class CarouselView(context: Context,
                   onClickListener: ItemClickListener,
                   onActionClickListener: ActionClickListener,
                   filterData: PeldarexFilterData) : FrameLayout(context) {

  // Fallback texts, read once at construction and used when the data's title or button text is
  // blank.
  private val defaultTitle: String = context.resources.getString(R.string.spotlight)
  private val seeAllText: String = context.resources.getString(R.string.See_all)
  private val layoutManager: LinearLayoutManager
  private var callback: ItemCallback
  var impressionTracker: ImpressionTracker? = null

  init {
    inflate(context, R.layout.discover_carousel_view, this)
    // Kept in a property so that the impression callback and the position provider share the same
    // instance the RecyclerView lays out with.
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val adapter = CarouselAdapter(context, mutableListOf(), onClickListener, onActionClickListener)
    rcvCarousel.apply {
      layoutManager = this@CarouselView.layoutManager
      setAdapter(adapter)
      addItemDecoration(SpacingItemDecoration(context, R.dimen.carousel_item_decorator_distance))
    }
    callback = object : ItemCallback {
      override fun getItemPosition(view: View): Int {
        return layoutManager.getPosition(view)
      }

      override fun getFilterData() = filterData
    }
  }

  fun setNewCarouselData(data: CarouselData) {
    setNewCarouselData(data, null)
  }

  fun setNewCarouselData(data: CarouselData, listener: View.OnClickListener?) {
    (rcvCarousel.adapter as CarouselAdapter).apply {
      val carouselItems = data.carouselItems
      // The adapter's own list is cleared and refilled in place, so items must be mutable;
      // notifyDataSetChanged then rebinds every row.
      items.clear()
      items.addAll(carouselItems)
      notifyDataSetChanged()
    }
    if (data.carouselTitle.isBlank()) {
      txvCarousel.text = defaultTitle
    } else {
      txvCarousel.text = data.carouselTitle
    }

    // When see-all is hidden the method returns here, so neither the click listener nor the button
    // text is touched.
    if (!data.shouldShowSeeAll) {
      txvSeeMore.visibility = View.GONE
      return
    }
    txvSeeMore.visibility = View.VISIBLE
    // A null listener leaves in place whatever click listener was set before, e.g. when called
    // through the one-argument overload.
    listener?.let {
      txvSeeMore.setOnClickListener(it)
    }
    if (data.seeAllButtonText.isBlank()) {
      txvSeeMore.text = seeAllText
    } else {
      txvSeeMore.text = data.seeAllButtonText
    }
  }

  // Each call replaces impressionTracker with a new instance.
  fun initImpressionTracking() {
    impressionTracker = ImpressionTracker()
    val tracker = com.readystatesoftware.chuck.a.b()
    tracker.a(LayoutManagerPositionProvider(layoutManager))
    tracker.a(RecyclerViewVisibilityDetector(
        rcvCarousel,
        com.readystatesoftware.chuck.a.d(50)))
    tracker.a(ImpressionDataSource(callback))

    impressionTracker?.start(tracker)
  }

}
