/*
 * Implements four unrelated callbacks on one object: link clicks go to a ColorSpanPlugin's
 * resolver, text changes to a SearchBar, window insets to a ComingSoonBillboardBinding and
 * refreshes to a WatchlistFragment. A callback invoked with a target of another type throws
 * ClassCastException.
 */
package app.ui.text

import android.text.Editable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.ComingSoonBillboardBinding
import app.payment.input.SearchBar
import app.watchlist3.loadAds
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import kotlinx.coroutines.launch
import textinput.CallbackMarker
import io.noties.markwon.LinkResolver

/**
 * Shared callback object; each callback expects [target] to be the type it works on.
 */
class SwipeRefreshListener(val target: Any) : LinkResolver, SwipeRefreshLayout.OnRefreshListener, CallbackMarker, OnApplyWindowInsetsListener {
    override fun resolve(view: View, link: String) {
        (target as ColorSpanPlugin).onLinkResolver.invoke(link)
    }

    override fun onTextChanged(editable: Editable) {
        (target as SearchBar).onTextChange.invoke(editable.toString())
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val flags = ComingSoonBillboardActivity.DEFAULT_FLAGS
        val binding = target as ComingSoonBillboardBinding
        val root = binding.root
        val mlp = root.layoutParams as ConstraintLayout.LayoutParams
        // The root's top margin takes the system bars' top inset, which pushes the content below
        // the status bar; assigning layoutParams again makes the view lay out anew.
        mlp.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        root.layoutParams = mlp
        // Returning CONSUMED keeps the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onRefresh() {
        val fragment = target as WatchlistFragment
        val adapter = fragment.adapter
        // Without an adapter or a list helper the reload is skipped, but ads are still loaded.
        if (adapter != null) {
            val listHelper = adapter.listHelper
            if (listHelper != null) {
                listHelper.load(true)
            }
        }
        // The ad load runs in the fragment's lifecycle scope and is cancelled when that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch { loadAds(fragment) }
    }
}
