/*
 * Shows the search screen's default content. It has a recent-searches section, filled from the
 * terms stored by the session manager, and a "search all" section, filled with suggestions as the
 * user types. onCreateView inflates the layout and wraps its two containers. onViewCreated then
 * wraps them in holders and binds the recent terms, showing that section only when terms exist and
 * the activity's query is empty. onSearchTermChanged switches between the sections by term length.
 * Both sections reuse item rows through syncItemViews, which keeps a pool per section plus the
 * rows currently shown. Clicks are forwarded to the hosting ShpSearchActivity through callbacks,
 * which onAttach requires the context to implement.
 */
package com.peldarex.android.ui.search.search.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.ui.search.search.ShpSearchActivity
import containers.RootBinding
import holders.BindingHolder
import java.util.LinkedList
import javax.inject.Inject
import app.binding.LayoutBinding
import app.ui.listeners.SearchFragmentCallbacks
import app.ui.listeners.ViewClickDispatcher
import logging.TaggedLogger
import app.resources10.FontResIds
import com.peldarex.android.R.layout as LayoutResources
import app.resources10.StringResources
import app.resources10.ViewIds
import session.PingSessionManager
import suggestions.SearchSuggestionViewHolder

class ShpDefaultSearchFragment : Hilt_ShpDefaultSearchFragment() {
    val logger = TaggedLogger("shp_" + "ShpDefaultSearchFragment")

    @Inject
    lateinit var identityManager: PingSessionManager
    /**
     * Set in onCreateView once both containers are found; null before that.
     */
    var binding: RootBinding? = null
    /**
     * Holders built in onViewCreated; every later UI step goes through them with ?.let, so calls
     * made before onViewCreated change nothing.
     */
    var searchAllBinding: BindingHolder? = null
    var recentSearchesBinding: BindingHolder? = null
    var callbacks: SearchFragmentCallbacks? = null

    /**
     * Pools keep every row ever inflated for a section, in inflation order, and never shrink. Each
     * visible list always holds the first N pooled holders in the same order, because
     * syncItemViews only appends the next pool entries or removes from the end.
     */
    val searchAllViewPool = LinkedList<SearchSuggestionViewHolder>()
    val recentViewPool = LinkedList<SearchSuggestionViewHolder>()
    val searchAllVisibleViews = LinkedList<SearchSuggestionViewHolder>()
    val recentVisibleViews = LinkedList<SearchSuggestionViewHolder>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement SearchFragmentCallbacks fails at attach time with a
        // message naming the context, not later at the first cast.
        callbacks = try {
            context as SearchFragmentCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement Callbacks")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new view hierarchy brings new containers, so rows pooled for the old hierarchy are
        // dropped and get re-inflated on demand.
        searchAllViewPool.clear()
        recentViewPool.clear()
        searchAllVisibleViews.clear()
        recentVisibleViews.clear()
        val rootView = inflater.inflate(LayoutResources.shp_search_default_fragment, container, false)
        // id is reassigned before each lookup, so the exception below names whichever container
        // was missing first.
        var id = ViewIds.recent_searches_container
        val recentSearchesView = ViewBindings.findChildViewById<View>(rootView, id)
        if (recentSearchesView != null) {
            val recentSearches = LayoutBinding.bindSearchContainer(recentSearchesView)
            id = ViewIds.search_all_views_container
            val searchAllView = ViewBindings.findChildViewById<View>(rootView, id)
            if (searchAllView != null) {
                val searchAll = LayoutBinding.bindSearchContainer(searchAllView)
                val layout = rootView as LinearLayout
                this.binding = RootBinding(layout, recentSearches, searchAll, 18)
                return layout
            }
        }
        // Reached only when one of the two containers is absent from the inflated layout.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search-all holder wraps binding.secondView and the recent-searches holder wraps
        // binding.firstView.
        this.binding?.let { binding ->
            this.searchAllBinding = BindingHolder(binding.secondView as LayoutBinding, 14)
        }
        this.binding?.let { binding ->
            this.recentSearchesBinding = BindingHolder(binding.firstView as LayoutBinding, 14)
        }
        // Sets up the recent-searches header: its first view becomes clickable and visible, the
        // title is set, and the fourth view is shown.
        recentSearchesBinding?.let { holder ->
            ((holder.binding as LayoutBinding).firstView as TextView).setOnClickListener(ViewClickDispatcher(this, 0))
        }
        recentSearchesBinding?.let { holder ->
            ((holder.binding as LayoutBinding).firstView as TextView).visibility = View.VISIBLE
        }
        recentSearchesBinding?.let { holder ->
            val title = getString(StringResources.Recent_search_terms)
            val layoutBinding = holder.binding as LayoutBinding
            (layoutBinding.secondView as TextView).text = title
            (layoutBinding.fourthView as LinearLayout).visibility = View.VISIBLE
        }
        // Works on a copy of the stored terms, so every later index into recent stays within the
        // size used for syncItemViews.
        val recent = ArrayList(identityManager.recentSearches)
        // With no stored terms the whole section is hidden and no rows are inflated.
        if (recent.isEmpty()) {
            recentSearchesBinding?.let { holder ->
                ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.GONE
            }
        } else {
            val dest = recentViewPool
            val visibleDest = recentVisibleViews
            val recentSearchesHolder = recentSearchesBinding
            // Makes exactly recent.size rows exist and be visible inside the section's third view.
            syncItemViews(
                dest,
                visibleDest,
                recent.size,
                if (recentSearchesHolder != null) (recentSearchesHolder.binding as LayoutBinding).thirdView as LinearLayout else null
            )

            run {
                var index = 0
                val end = recent.size
                while (index < end) {
                    // dest.get(index) is within range only because syncItemViews has just grown
                    // the pool to at least recent.size.
                    val viewHolder = dest.get(index)
                    val localBinding = viewHolder.binding
                    // Rows are reused, so text left over from an earlier bind is cleared and the
                    // title is hidden before binding again.
                    localBinding.subtitleText.setText(null)
                    val titleView = localBinding.titleText
                    titleView.setText(null)
                    titleView.visibility = View.GONE
                    val item = recent.get(index)
                    // Recent rows get position 1, while search-all rows get 2 in
                    // bindSearchAllSuggestions.
                    viewHolder.position = 1
                    // Each stored term fills the first two fields, with an empty third field and
                    // an empty list.
                    val searchesEntity: SearchSuggestion = SearchSuggestion(
                        item,
                        item,
                        "",
                        ArrayList()
                    )
                    val subtitleView = viewHolder.binding.subtitleText
                    subtitleView.setTypeface(
                        ResourcesCompat.getFont(
                            subtitleView.context,
                            FontResIds.mabry_regular
                        ),
                        Typeface.NORMAL
                    )
                    viewHolder.bind(searchesEntity, this, false)
                    index++
                }
            }

            // Any failure reading the activity's search view, including the host not being
            // ShpSearchActivity, is logged and counts as a non-empty query. This code only ever
            // makes the section visible, so in that case the section keeps its visibility from the
            // layout.
            val isSearchQueryEmpty: Boolean = try {
                if (activity != null && isAdded) {
                    val fragmentActivity = requireActivity()
                    val searchActivity = fragmentActivity as ShpSearchActivity
                    val searchView = searchActivity.searchView
                    TextUtils.isEmpty(searchView.query.toString())
                } else {
                    false
                }
            } catch (e: Exception) {
                logger.reportError()
                false
            }
            if (isSearchQueryEmpty) {
                if (!ArrayList(identityManager.recentSearches).isEmpty()) {
                    recentSearchesBinding?.let { holder ->
                        ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Locks on the fragment instance so concurrent calls cannot interleave updates to the shared
     * pools.
     */
    @Synchronized
    fun onSearchTermChanged(searchTerm: String, suggestions: List<SearchSuggestion>) {
        // Terms of length 0 or 1 count as a new search. For example, "a" shows recent searches and
        // "ab" shows suggestions.
        val isNewSearch = TextUtils.isEmpty(searchTerm) || searchTerm.length < 2
        if (!isNewSearch) {
            recentSearchesBinding?.let { holder ->
                ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.GONE
            }
            searchAllBinding?.let { holder ->
                ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.VISIBLE
            }
            bindSearchAllSuggestions(suggestions)
            (callbacks as ShpSearchActivity?)?.setTrendingSearchesVisible(false)
        } else {
            // Short term: hides suggestions, shows recent searches only if any are stored, and
            // shows trending searches only when the activity's history is non-empty.
            searchAllBinding?.let { holder ->
                ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.GONE
            }
            if (!ArrayList(identityManager.recentSearches).isEmpty()) {
                recentSearchesBinding?.let { holder ->
                    ((holder.binding as LayoutBinding).root as ConstraintLayout).visibility = View.VISIBLE
                }
            }
            (callbacks as ShpSearchActivity?)?.let { fragmentActivity: ShpSearchActivity ->
                fragmentActivity.setTrendingSearchesVisible(!fragmentActivity.history.isEmpty())
            }
        }
    }

    // Grows the pool up to count item views and shows exactly count of them.
    fun syncItemViews(
        pool: LinkedList<SearchSuggestionViewHolder>,
        visibleViews: LinkedList<SearchSuggestionViewHolder>,
        count: Int,
        parent: LinearLayout?
    ) {
        // New rows are inflated only when a parent is given. For example, with a pool of 3 and a
        // count of 5, two rows are inflated and attached.
        if (parent != null && pool.size < count) {
            var i: Int = pool.size
            while (i < count) {
                val view = layoutInflater.inflate(
                    LayoutResources.view_search_item,
                    parent as ViewGroup?,
                    false
                )
                parent.addView(view)
                pool.add(SearchSuggestionViewHolder(view))
                i++
            }
        }
        // Example: 2 visible with a count of 5 shows pool[2..4]. 5 visible with a count of 2 hides
        // indices 4, 3, 2. Hidden rows stay attached and pooled for reuse.
        if (visibleViews.size < count) {
            for (i in visibleViews.size..<count) {
                val holder: SearchSuggestionViewHolder = pool.get(i)
                holder.root.visibility = View.VISIBLE
                visibleViews.add(holder)
            }
            return
        }
        if (visibleViews.size > count) {
            // Removes from the end so indices below i stay valid and the visible list remains a
            // prefix of the pool.
            for (i in (visibleViews.size - 1) downTo count) {
                val holder2: SearchSuggestionViewHolder = visibleViews.removeAt(i)
                holder2.root.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when callbacks is null, for example after the fragment is created but before
     * attach.
     */
    fun onSearchSuggestionClicked(query: String) {
        (callbacks as ShpSearchActivity?)?.submitSearch(query)
    }

    fun bindSearchAllSuggestions(suggestions: List<SearchSuggestion>) {
        // An empty list hides the views from the previous binding.
        if (suggestions.isEmpty()) {
            // A count of 0 with no parent only hides rows; nothing is inflated.
            syncItemViews(this.searchAllViewPool, this.searchAllVisibleViews, 0, null)
        } else {
            val pool: LinkedList<SearchSuggestionViewHolder> = this.searchAllViewPool
            val searchAll = this.searchAllBinding
            syncItemViews(
                pool,
                this.searchAllVisibleViews,
                suggestions.size,
                if (searchAll != null) (searchAll.binding as LayoutBinding).thirdView as LinearLayout else null
            )
            // pool[i] is within range because syncItemViews has just ensured suggestions.size rows
            // exist.
            for (i in suggestions.indices) {
                val suggestion = suggestions[i]
                val holder: SearchSuggestionViewHolder = pool[i]
                val localBinding = holder.binding
                localBinding.subtitleText.text = null
                val titleView = localBinding.titleText
                titleView.text = null
                titleView.visibility = View.GONE
                // Search-all rows use position 2 and pass true to bind, while recent rows pass
                // false.
                holder.position = 2
                holder.bind(suggestion, this, true)
            }
        }
    }
}
