/*
 * A toolbar with a query label, an image shown while no query is set, and a clear button shown
 * once a query is set; clicks on the clear button reach a QuickFilterListener. Each constructor
 * wires up the clear button with observeQueryInput right after inflating. The listener is read at
 * click time, so it can be set any time later.
 */
package com.peldarex.android.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.MaterialToolbar
import app.resources10.StringResources
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import quickfilter.QuickFilterListener
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding.MultiLayoutBinding
import app.util.CommonUtils

class SearchToolbar : MaterialToolbar {
    private val binding: MultiLayoutBinding
    /**
     * Stays null until setQuickFilterChangedListener is called; clear clicks before then notify
     * nobody.
     */
    private var quickFilterListener: QuickFilterListener? = null

    constructor(context: Context) : super(context) {
        binding = MultiLayoutBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        observeQueryInput()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiLayoutBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        observeQueryInput()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        observeQueryInput()
    }

    fun resetSearch() {
        (binding.firstChild as TextView).setText(StringResources.empty_string)
        CommonUtils.setVisibleOrGone(binding.secondChild as ImageView, true)
        CommonUtils.setVisibleOrInvisible(binding.thirdChild as ImageView, false)
    }

    fun setSearchQuery(query: String) {
        // An empty query is ignored and leaves the toolbar as it was; resetSearch handles
        // clearing.
        if (query.length > 0) {
            (binding.firstChild as TextView).text = query
            CommonUtils.setVisibleOrGone(binding.secondChild as ImageView, false)
            CommonUtils.setVisibleOrInvisible(binding.thirdChild as ImageView, true)
        }
    }

    /*
     * Notifies the listener on clicks of the clear button; the subscription
     * is bound to the lifecycle of the hosting context, if it has one.
     */
    fun observeQueryInput() {
        val clearView: View = binding.thirdChild as ImageView
        // owner is null when the view's context is not a LifecycleOwner.
        val owner = clearView.context as? LifecycleOwner
        // debounce emits only after 2 seconds pass without another click, so rapid taps notify
        // once, 2 seconds after the last tap.
        val disposable: Disposable = clearView.clicks().debounce(2000, TimeUnit.MILLISECONDS).subscribe {
            // debounce emits on RxJava's computation scheduler, so the listener call is posted
            // back to the view's UI thread.
            clearView.post { quickFilterListener?.onClearQuickFilter() }
        }
        LifecycleDisposables.disposeWith(disposable, owner)
    }

    fun setQuickFilterChangedListener(listener: QuickFilterListener) {
        this.quickFilterListener = listener
    }
}
