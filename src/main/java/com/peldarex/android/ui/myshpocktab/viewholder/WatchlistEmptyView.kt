/*
 * Shows the empty state of a watchlist tab: each constructor inflates one layout into this
 * LinearLayout and keeps a MultiLayoutBinding over it. bindEmptyState fills two text children and
 * the button label from the selected WatchlistSubType. setActionClickListener wires the button to
 * a throttled click stream that is tied to the hosting lifecycle. Background colour calls are sent
 * to the inflated root, so callers style the visible content rather than this wrapper.
 * bindEmptyState and setActionClickListener both read binding, which every constructor assigns
 * before it returns.
 */
package com.peldarex.android.ui.myshpocktab.viewholder

import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import app.resources3.LayoutIds
import app.resources10.StringResources
import app.ui.binding.MultiLayoutBinding

class WatchlistEmptyView : LinearLayout {

    /**
     * Set once by whichever constructor runs; bindEmptyState casts firstChild and secondChild to
     * TextView and thirdChild to ShparkleButton, so the layout must supply those types or the
     * casts throw.
     */
    val binding: MultiLayoutBinding

    /**
     * The current click subscription, kept so a later setActionClickListener call can cancel it
     * before it subscribes again.
     */
    private var actionClickDisposable: Disposable? = null

    /**
     * The three constructors repeat the same inflate, add and bind steps, so the view works
     * whether it is built in code or from XML, with or without a default style.
     */
    constructor(context: Context) : super(context) {
        val inflater = this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // With attachToRoot false, inflate returns the inflated view itself, which addView then
        // attaches and the binding is built from; with true it would return this container
        // instead.
        val view = inflater.inflate(
            LayoutIds.empty_view,
            this,
            false
        )
        addView(view)
        binding = MultiLayoutBinding.bindEmptyState(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = inflater.inflate(
            LayoutIds.empty_view,
            this,
            false
        )
        addView(view)
        binding = MultiLayoutBinding.bindEmptyState(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = inflater.inflate(
            LayoutIds.empty_view,
            this,
            false
        )
        addView(view)
        binding = MultiLayoutBinding.bindEmptyState(view)
    }

    /**
     * SELLING and SOLD share the firstChild text and the thirdChild label and differ only in
     * secondChild. BUYING, BOUGHT and WATCHING share the thirdChild label, and NONE has its own
     * set. A null tab, or any value without a branch, reaches the empty else branch and leaves the
     * text shown before.
     */
    fun bindEmptyState(selectedTab: WatchlistSubType?) {
        when (selectedTab) {
            WatchlistSubType.SELLING -> {
                (binding.secondChild as TextView).text = binding.secondChild.context.getString(StringResources.no_active_listings)
                (binding.firstChild as TextView).text = binding.firstChild.context.getString(StringResources.what_are_you_waiting_for)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.list_item))
            }
            WatchlistSubType.SOLD -> {
                (binding.secondChild as TextView).text = binding.secondChild.context.getString(StringResources.nothing_sold_yet)
                (binding.firstChild as TextView).text = binding.firstChild.context.getString(StringResources.what_are_you_waiting_for)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.list_item))
            }
            WatchlistSubType.BUYING -> {
                (binding.secondChild as TextView).text = binding.secondChild.context.getString(StringResources.start_buying)
                (binding.firstChild as TextView).text = binding.firstChild.context.getString(StringResources.as_soon_as_you_make_an_offer)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.discover_now))
            }
            WatchlistSubType.BOUGHT -> {
                (binding.secondChild as TextView).text = binding.secondChild.context.getString(StringResources.nothing_bought_yet)
                (binding.firstChild as TextView).text = binding.firstChild.context.getString(StringResources.once_you_ve_made_a_deal)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.discover_now))
            }
            WatchlistSubType.WATCHING -> {
                (binding.secondChild as TextView).text = binding.secondChild.context.getString(StringResources.get_the_best_deals)
                (binding.firstChild as TextView).text =
                    binding.firstChild.context.getString(StringResources.mark_your_favourite_items)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.discover_now))
            }
            WatchlistSubType.NONE -> {
                (binding.secondChild as TextView).text =
                    binding.secondChild.context.getString(StringResources.saved_searches_empty_title)
                (binding.firstChild as TextView).text =
                    binding.firstChild.context.getString(StringResources.saved_searches_empty_body)
                (binding.thirdChild as ShparkleButton).setText(binding.thirdChild.context.getString(StringResources.saved_searches_empty_cta))
            }
            else -> {
            }
        }
    }

    /**
     * Each call replaces the previous subscription, so listeners do not pile up when the view is
     * rebound; passing null keeps taps subscribed but makes them do nothing.
     */
    fun setActionClickListener(actionClickListener: View.OnClickListener?) {
        val button: View = binding.thirdChild
        val unit = TimeUnit.MILLISECONDS
        // Null when the button's context is not a LifecycleOwner, for example when it is a
        // wrapper; that value goes straight to LifecycleDisposables.
        val owner = button.context as? LifecycleOwner
        actionClickDisposable?.dispose()
        // Ignore repeated taps within two seconds
        val disposable = button.clicks().throttleFirst(2000L, unit).subscribe {
            // The listener receives the button view, not this container.
            actionClickListener?.onClick(button)
        }
        actionClickDisposable = disposable
        // The subscription is kept in actionClickDisposable and also handed to the lifecycle, so
        // either the next call or the owner can end it.
        LifecycleDisposables.disposeWith(disposable, owner)
    }

    /**
     * Colour set by callers lands on the inflated content's root rather than on this wrapper.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        binding.rootLayout.setBackgroundColor(color)
    }
}
